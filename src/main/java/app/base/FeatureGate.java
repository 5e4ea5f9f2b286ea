package app.base;

import android.annotation.SuppressLint;

import app.arch.executor.ArchExecutor;

/**
 * Reports whether the caller runs on the main thread.
 */
public final class FeatureGate {
    /**
     * Returns true only when the caller is on the main thread, as ArchExecutor reports it.
     */
    @SuppressLint({"RestrictedApi"})
    public static final boolean isEnabled() {
        return ArchExecutor.getInstance().isMainThread();
    }
}
