/*
 * Binds the list_item_practice_logs_event layout, whose root is a LinearLayout holding four text
 * views and a bar view. Inflation hands the root to bind, which checks the children in order and
 * either builds the binding or throws, naming the first absent id. The root is held twice: as the
 * private rootView returned by getRoot, and as the public rootLayout.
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

public final class FenneVioEventBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the one cast root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final TextView facilityText;

    @NonNull
    public final TextView eventNameText;

    @NonNull
    public final TextView startTimeText;

    /**
     * Typed as a plain View, so any view class under viewBarEvent satisfies the lookup.
     */
    @NonNull
    public final View eventBar;

    private FenneVioEventBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull TextView endTimeText,
            @NonNull TextView facilityText, @NonNull TextView eventNameText,
            @NonNull TextView startTimeText, @NonNull View eventBar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.endTimeText = endTimeText;
        this.facilityText = facilityText;
        this.eventNameText = eventNameText;
        this.startTimeText = startTimeText;
        this.eventBar = eventBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FenneVioEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FenneVioEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the item root itself; parent is still used to
        // derive its layout params.
        View root = inflater.inflate(R.layout.list_item_practice_logs_event, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FenneVioEventBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup. A root that is not a LinearLayout therefore fails
            // with ClassCastException even when all children are present, and no missing-view
            // message is produced.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // Lookups run end time, facility, name, start time, then the bar. If both
            // txtEventFacility and viewBarEvent are absent, only txtEventFacility is reported.
            id = R.id.txtEventEndTime;
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.txtEventFacility;
            TextView facilityText = ViewBindings.findChildViewById(rootView, id);
            if (facilityText == null) {
                break missingId;
            }

            id = R.id.txtEventName;
            TextView eventNameText = ViewBindings.findChildViewById(rootView, id);
            if (eventNameText == null) {
                break missingId;
            }

            id = R.id.txtEventStartTime;
            TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.viewBarEvent;
            View eventBar = ViewBindings.findChildViewById(rootView, id);
            if (eventBar == null) {
                break missingId;
            }

            // rootLayout fills both root parameters, so getRoot and the public rootLayout field
            // return the same view.
            return new FenneVioEventBinding(rootLayout, rootLayout, endTimeText, facilityText,
                    eventNameText, startTimeText, eventBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
