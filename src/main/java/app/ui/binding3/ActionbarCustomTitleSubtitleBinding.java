/*
 * Wraps a LinearLayout inflated from actionbar_custom_title_subtitle and holds typed references to
 * its title and subtitle text views. Callers can inflate the layout with inflate or
 * inflateAndAttach, both of which end in bind, or they can pass an existing view straight to bind.
 * bind finds each child by id, in a fixed order, and builds an immutable holder. If a child is
 * missing, it throws a NullPointerException that names the first id it could not find.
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
import jumpforward.foundation.resources.R.IdRes;

public final class ActionbarCustomTitleSubtitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleView;

    private ActionbarCustomTitleSubtitleBinding(@NonNull LinearLayout root, @NonNull TextView subtitleView,
                                      @NonNull LinearLayout container, @NonNull TextView titleView) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.container = container;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionbarCustomTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActionbarCustomTitleSubtitleBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params, and attachToRoot
        // stays false. The view is added below only when asked, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.actionbar_custom_title_subtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarCustomTitleSubtitleBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = IdRes.subtitleView;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, so a root that is not a LinearLayout
            // fails with a ClassCastException instead of the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = IdRes.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ActionbarCustomTitleSubtitleBinding((LinearLayout) rootView, subtitleView, container, titleView);
        }
        // id still holds the lookup that failed. If subtitleView is found but titleView is not, id
        // equals IdRes.titleView, and the message ends with that id's full package:type/entry
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
