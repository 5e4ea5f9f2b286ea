/*
 * Wraps one log_history_item_view row in typed fields for its title and subtitle TextViews under a
 * LinearLayout root. inflate creates the row and delegates to bind. bind looks up both labels and
 * returns an instance only when both are present; otherwise it throws, naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class LogHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView titleTextView;

    private LogHistoryItemBinding(@NonNull LinearLayout root, @NonNull TextView subtitleTextView,
            @NonNull TextView titleTextView) {
        this.root = root;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LogHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is created unattached. parent, when non-null, only provides layout params
        // unless attachToParent adds the view to it.
        View root = inflater.inflate(R.layout.log_history_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogHistoryItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // The subtitle is checked before the title, so if both are absent the message names
        // item_subtitle_text_view.
        missingId: {
            id = R.id.item_subtitle_text_view;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.item_title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last and throws ClassCastException if the root is of
            // another type.
            return new LogHistoryItemBinding((LinearLayout) rootView, subtitleTextView, titleTextView);
        }
        // The reported name is the package-qualified form returned by getResourceName, such as one
        // ending in id/item_title_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
