/*
 * Binds the event details popup, exposing its date, time, location and recurrence labels, an
 * auto-fitting event name view and a color strip container, beside the root LinearLayout. The
 * inflate overloads inflate the layout unattached, add it to the parent only on request, and hand
 * the root to bind. bind resolves the six children in a fixed order and either returns a binding
 * with every field set or throws naming the first view it could not find.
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

import me.grantland.widget.AutofitTextView;

public final class PopupEventDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView date;

    /**
     * Uses AutofitTextView rather than a plain TextView, so the lookup below returns null if the
     * view under that id is missing.
     */
    @NonNull
    public final AutofitTextView eventName;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView recurrence;

    @NonNull
    public final TextView time;

    /**
     * A LinearLayout found under viewEventColor among the root's descendants, distinct from root.
     */
    @NonNull
    public final LinearLayout eventColor;

    private PopupEventDetailsBinding(@NonNull LinearLayout root, @NonNull TextView date,
                                     @NonNull AutofitTextView eventName, @NonNull TextView location,
                                     @NonNull TextView recurrence, @NonNull TextView time,
                                     @NonNull LinearLayout eventColor) {
        this.root = root;
        this.date = date;
        this.eventName = eventName;
        this.location = location;
        this.recurrence = recurrence;
        this.time = time;
        this.eventColor = eventColor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupEventDetailsBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Lookup order is date, event name, location, recurrence, time, color strip; if recurrence
        // and time are both absent, the break happens at recurrence and only textViewRecurrence is
        // reported.
        missingId: {
            id = R.IdRes.textViewDate;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.IdRes.textViewEventName;
            AutofitTextView eventName = ViewBindings.findChildViewById(rootView, id);
            if (eventName == null) {
                break missingId;
            }

            id = R.IdRes.textViewLocation;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.IdRes.textViewRecurrence;
            TextView recurrence = ViewBindings.findChildViewById(rootView, id);
            if (recurrence == null) {
                break missingId;
            }

            id = R.IdRes.textViewTime;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.IdRes.viewEventColor;
            LinearLayout eventColor = ViewBindings.findChildViewById(rootView, id);
            if (eventColor == null) {
                break missingId;
            }

            // Every child is non-null at this point, so the only remaining failure is the cast
            // when the top-level view is not a LinearLayout.
            return new PopupEventDetailsBinding((LinearLayout) rootView, date, eventName, location,
                    recurrence, time, eventColor);
        }
        // Runs only after a break and names the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEventDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        // Passing parent gives the popup root that parent's layout params without attaching it;
        // addView below does the attaching and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.popup_event_details_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
