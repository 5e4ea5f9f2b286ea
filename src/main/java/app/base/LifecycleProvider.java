package app.base;

import org.jetbrains.annotations.NotNull;

/**
 * Grants access to a {@link androidx.lifecycle.Lifecycle}.
 */
public interface LifecycleProvider extends androidx.lifecycle.LifecycleOwner {

    /**
     * Annotated not-null: implementations must never return null.
     */
    @NotNull
    androidx.lifecycle.Lifecycle getLifecycle();
}
