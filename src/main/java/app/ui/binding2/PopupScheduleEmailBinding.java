/*
 * Binds the popup_schedule_email layout. The layout is a LinearLayout root holding a date picker,
 * a time picker and three buttons: cancel, send at the chosen time, and send now. inflate produces
 * the root unattached and hands it to bind, which resolves five children by id and fails on the
 * first one missing. The container field is not looked up; it is the root itself.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;

public final class PopupScheduleEmailBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button scheduleCancelButton;

    @NonNull
    public final Button scheduleSendButton;

    @NonNull
    public final Button sendNowButton;

    @NonNull
    public final DatePicker scheduleDatePicker;

    /**
     * Same object as the root returned by getRoot, exposed under its own name.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TimePicker scheduleTimePicker;

    private PopupScheduleEmailBinding(@NonNull LinearLayout rootView,
            @NonNull Button scheduleCancelButton,
                                 @NonNull Button scheduleSendButton,
                                 @NonNull Button sendNowButton,
                                 @NonNull DatePicker scheduleDatePicker,
                                 @NonNull LinearLayout container,
                                 @NonNull TimePicker scheduleTimePicker) {
        this.rootView = rootView;
        this.scheduleCancelButton = scheduleCancelButton;
        this.scheduleSendButton = scheduleSendButton;
        this.sendNowButton = sendNowButton;
        this.scheduleDatePicker = scheduleDatePicker;
        this.container = container;
        this.scheduleTimePicker = scheduleTimePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupScheduleEmailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookup order is cancel, send, send now, date picker, then time picker; the first null
        // among them decides which id is reported.
        missingId: {
            id = R.id.button_schedule_cancel;
            Button scheduleCancelButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (scheduleCancelButton == null) {
                break missingId;
            }

            id = R.id.button_schedule_send;
            Button scheduleSendButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (scheduleSendButton == null) {
                break missingId;
            }

            id = R.id.button_send_now;
            Button sendNowButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (sendNowButton == null) {
                break missingId;
            }

            id = R.id.date_picker_schedule;
            DatePicker scheduleDatePicker = ViewFinder.findViewByIdRecursive(rootView, id);
            if (scheduleDatePicker == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it can never trigger the
            // missing-view error. Its place between the two picker lookups does not change which
            // id is reported.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.time_picker_schedule;
            TimePicker scheduleTimePicker = ViewFinder.findViewByIdRecursive(rootView, id);
            if (scheduleTimePicker == null) {
                break missingId;
            }

            // rootView is the same instance as container, so getRoot() and container always refer
            // to the same view.
            return new PopupScheduleEmailBinding((LinearLayout) rootView,
                    scheduleCancelButton,
                    scheduleSendButton,
                    sendNowButton,
                    scheduleDatePicker,
                    container,
                    scheduleTimePicker);
        }
        // id still holds whichever lookup failed, for example time_picker_schedule when only the
        // time picker is absent. getResourceName maps it to its package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupScheduleEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupScheduleEmailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent but not attached, so the returned view is the layout root that
        // bind expects. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.popup_schedule_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
