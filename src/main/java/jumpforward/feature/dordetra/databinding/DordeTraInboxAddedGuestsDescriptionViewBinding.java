/*
 * Wraps the root of the comp_tickets_inbox_added_guests_description_view layout together with its
 * one required child, labelTextView, so callers reach the label through a field instead of
 * repeated lookups. Both inflate overloads lead into bind, which checks that the child exists
 * before the wrapper is built.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraInboxAddedGuestsDescriptionViewBinding implements ViewBinding {
    /**
     * The same view object that was passed to bind; getRoot hands it back unchanged.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView labelTextView;

    private DordeTraInboxAddedGuestsDescriptionViewBinding(@NonNull FrameLayout rootView,
            @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DordeTraInboxAddedGuestsDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DordeTraInboxAddedGuestsDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params only, and attaching
        // is done by hand below, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.comp_tickets_inbox_added_guests_description_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DordeTraInboxAddedGuestsDescriptionViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the label is missing, the labelled block is left with id still holding
            // R.id.labelTextView, so the thrown message names that id.
            id = R.id.labelTextView;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView == null) {
                break missingId;
            }

            return new DordeTraInboxAddedGuestsDescriptionViewBinding((FrameLayout) rootView, labelTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
