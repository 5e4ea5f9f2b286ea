package app.base;

import android.annotation.SuppressLint;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * Reports whether the caller runs on the main thread.
 */
public final class FeatureGate {
    /**
     * Returns true only when the caller is on the main thread, as ArchTaskExecutor reports it.
     */
    @SuppressLint({"RestrictedApi"})
    public static final boolean isEnabled() {
        return ArchTaskExecutor.getInstance().isMainThread();
    }
}
