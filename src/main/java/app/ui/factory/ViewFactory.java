package app.ui.factory;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.sports.SportsModels;

/**
 * Factory for creating a list item view for the given data model.
 */
public interface ViewFactory<T extends SportsModels.PersonBase> {

    /**
     * Create the view for the given item model.
     *
     * @param itemType The item type.
     * @param oldView Existing {@link View}, may be null.
     * @param parent Parent {@link ViewGroup}.
     * @param data Data the view should represent.
     *
     * @return The created view.
     */
    @NotNull
    View createView(int itemType, @Nullable View oldView, @NotNull ViewGroup parent, @Nullable T data);
}
