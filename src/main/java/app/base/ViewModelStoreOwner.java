/*
 * Redeclares getViewModelStore from the androidx owner interface to add a not-null annotation.
 */
package app.base;

import androidx.lifecycle.ViewModelStore;

import org.jetbrains.annotations.NotNull;

/**
 * Owner of a {@link ViewModelStore}.
 */
public interface ViewModelStoreOwner extends androidx.lifecycle.ViewModelStoreOwner {

    @NotNull
    ViewModelStore getViewModelStore();
}
