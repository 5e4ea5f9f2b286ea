package app.base;

import org.jetbrains.annotations.NotNull;

/**
 * Owner of a {@link ViewModelStore}.
 */
public interface ViewModelStoreOwner {

    /**
     * Annotated not-null: implementations must never return null.
     */
    @NotNull
    ViewModelStore getViewModelStore();
}
