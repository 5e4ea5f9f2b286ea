/*
 * Binds the popup_event_details_layout layout to six typed child views under a LinearLayout root.
 * The inflate overloads build the view tree and hand its root to bind. bind finds each child by id
 * in a fixed order and constructs the binding only when all six exist; otherwise it throws with
 * the first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

import me.grantland.widget.AutofitTextView;

public final class EventDetailsPopupBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under textViewDate. The other text fields map the same way to textViewEventName,
     * textViewLocation, textViewRecurrence and textViewTime.
     */
    @NonNull
    public final TextView dateText;

    @NonNull
    public final AutofitTextView eventNameText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView recurrenceText;

    @NonNull
    public final TextView timeText;

    /**
     * Typed as LinearLayout for the id viewEventColor. If the layout declares another view class
     * there, the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout eventColorView;

    private EventDetailsPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
            @NonNull AutofitTextView eventNameText, @NonNull TextView locationText,
            @NonNull TextView recurrenceText, @NonNull TextView timeText,
            @NonNull LinearLayout eventColorView) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.eventNameText = eventNameText;
        this.locationText = locationText;
        this.recurrenceText = recurrenceText;
        this.timeText = timeText;
        this.eventColorView = eventColorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventDetailsPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's own root rather than parent.
        // Attaching happens in the next step instead.
        View root = inflater.inflate(R.layout.popup_event_details_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventDetailsPopupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: with textViewDate present but textViewEventName absent, id still holds
        // textViewEventName at the break, and the remaining four lookups are skipped.
        missingId: {
            id = R.id.textViewDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.textViewEventName;
            // The view must be an AutofitTextView, not just a TextView, for this typed lookup to
            // succeed.
            AutofitTextView eventNameText = ViewBindings.findChildViewById(rootView, id);
            if (eventNameText == null) {
                break missingId;
            }

            id = R.id.textViewLocation;
            TextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.textViewRecurrence;
            TextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
            if (recurrenceText == null) {
                break missingId;
            }

            id = R.id.textViewTime;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.viewEventColor;
            LinearLayout eventColorView = ViewBindings.findChildViewById(rootView, id);
            if (eventColorView == null) {
                break missingId;
            }

            // The root cast happens only after every child was found, so a missing child is
            // reported before a wrong root type.
            return new EventDetailsPopupBinding((LinearLayout) rootView, dateText, eventNameText,
                    locationText, recurrenceText, timeText, eventColorView);
        }
        // Converts the integer id into its resource name so the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
