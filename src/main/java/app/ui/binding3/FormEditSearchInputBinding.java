package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

/**
 * A view binding class for the layout file {@code R.layout.form_edit_search_input}
 *
 * @see ViewBinding
 */
public final class FormEditSearchInputBinding implements ViewBinding {

    private @NonNull final LinearLayout rootLayout;

    public final @NonNull TextView valueView;

    public final @NonNull View innerSpace;

    private FormEditSearchInputBinding(
        final @NonNull LinearLayout rootLayout,
        final @NonNull TextView valueView,
        final @NonNull View innerSpace
    ) {
        this.rootLayout = rootLayout;
        this.valueView = valueView;
        this.innerSpace = innerSpace;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Both children are required. The value view is checked before the inner space, and whichever
     * is absent first ends the labeled block and is the only id reported.
     */
    public static @NonNull FormEditSearchInputBinding bind(final @NonNull View rootLayout) {
        int id;
        missingId: {
            id = R.id.edit_item_value;
            final TextView valueView = ViewBindings.findChildViewById(rootLayout, id);
            if (valueView == null) break missingId;

            id = R.id.inner_space;
            // innerSpace is typed as plain View, so any view carrying this id satisfies the
            // lookup.
            final View innerSpace = ViewBindings.findChildViewById(rootLayout, id);
            if (innerSpace == null) break missingId;

            // The root must be a LinearLayout. This cast is reached only once both children exist,
            // so a wrong root type throws ClassCastException here.
            return new FormEditSearchInputBinding(
                (LinearLayout) rootLayout,
                valueView,
                innerSpace
            );
        }

        // id is left at the failed lookup, so the message names that child.
        final String resourceName = rootLayout.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates a new instance of {@link FormEditSearchInputBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.form_edit_search_input}
     *
     * @see FormEditSearchInputBinding#inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
     */
    public static @NonNull FormEditSearchInputBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of {@link FormEditSearchInputBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.form_edit_search_input}
     *
     * @param layoutInflater  The device's {@link LayoutInflater LayoutInflater} that parses the XML.
     * @param parent  The {@link ViewGroup ViewGroup} that will become the parent of the inflated Views' RootLayout if {@code attachToParent} is true.
     * @param attachToParent  {@code true} if the inflated Views should be attached to the {@code parent}.
     */
    public static @NonNull FormEditSearchInputBinding inflateWithParent(final @NonNull LayoutInflater layoutInflater, final @Nullable ViewGroup parent, final boolean attachToParent) {
        // The layout is inflated unattached so the parent only shapes layout params.
        // attachToParent true requires a non-null parent, since addView is called on it.
        final View root = layoutInflater.inflate(R.layout.form_edit_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
