/*
 * Binds the custom action bar title layout, exposing its title and subtitle text views and the
 * root row as typed fields. The inflate overloads inflate the layout unattached, optionally add it
 * to the parent, and pass the root to bind, which finds the children and fails fast with the
 * missing view's resource name.
 */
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

public final class ActionbarCustomOptionsTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout container;


    @NonNull
    public final TextView title;

    private ActionbarCustomOptionsTitleBinding(@NonNull LinearLayout root, @NonNull TextView subtitle,
                                               @NonNull LinearLayout container, @NonNull TextView title) {
        this.root = root;
        this.subtitle = subtitle;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionbarCustomOptionsTitleBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Subtitle is looked up before title, so when both are absent the error names the subtitle
        // id.
        missingId: {
            id = R.IdRes.subtitleView;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // container is not found by id: it is the root view itself, so container and getRoot()
            // are the same LinearLayout, and a failed cast here throws before the title lookup
            // runs.
            LinearLayout container = (LinearLayout) rootView;
            id = R.IdRes.titleView;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActionbarCustomOptionsTitleBinding((LinearLayout) rootView, subtitle, container,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionbarCustomOptionsTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarCustomOptionsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against parent without attaching keeps its layout params; the explicit addView
        // below needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.actionbar_custom_options_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
