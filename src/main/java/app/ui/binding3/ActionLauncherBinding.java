/*
 * Wraps the launcher item layout so callers reach its name label, icon background frame and icon
 * view through typed fields instead of repeated lookups. Both inflate overloads end in the
 * three-argument one, which inflates the layout without attaching it, adds it to the parent only
 * on request, and then hands the root to bind. bind resolves the three children in a fixed order
 * and either returns a fully populated instance or throws, so a constructed binding never holds a
 * null field.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActionLauncherBinding implements ViewBinding {

    /**
     * The inflated top-level view; getRoot returns it so this binding can be passed wherever any
     * ViewBinding is accepted.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView displayName;

    @NonNull
    public final FrameLayout iconBackground;

    @NonNull
    public final ActiveIconView iconView;

    private ActionLauncherBinding(@NonNull LinearLayout root, @NonNull TextView displayName,
                                  @NonNull FrameLayout iconBackground, @NonNull ActiveIconView iconView) {
        this.root = root;
        this.displayName = displayName;
        this.iconBackground = iconBackground;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionLauncherBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Each lookup sets id before searching, so a null result breaks out with id naming exactly
        // that view; if icon_background is absent, display_name was already found and the message
        // names icon_background.
        missingId: {
            id = R.IdRes.display_name;
            TextView displayName = ViewBindings.findChildViewById(rootView, id);
            if (displayName == null) {
                break missingId;
            }

            id = R.IdRes.icon_background;
            FrameLayout iconBackground = ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }

            id = R.IdRes.icon_view;
            ActiveIconView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level view is a LinearLayout and throws
            // ClassCastException otherwise.
            return new ActionLauncherBinding((LinearLayout) rootView, displayName, iconBackground, iconView);
        }
        // Reached only through a break; turns the numeric id into its resource name so the error
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params for
        // that parent without adding the view, and addView below does the attaching, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.action_launcher_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
