/*
 * Binds the activity_ticket_request_information layout to typed fields for six required views
 * under a ConstraintLayout root. These are a JFScrollView, a LinearLayout container, a TextView, a
 * button group, a FrameLayout and a request information header. inflate creates the tree without
 * attaching it through the inflater, adds it to the parent by hand if asked, and then hands the
 * root to bind. bind either returns an instance holding all six views or throws, so a caller never
 * sees a partly filled binding.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView;
import jumpforward.feature.dordetra.views.requestinformation.RequestInformationHeaderView;
import jumpforward.foundation.resources.widget.JFScrollView;

public final class ActivityTicketRequestInformationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final JFScrollView infoScrollView;

    @NonNull
    public final LinearLayout infoViewContainer;

    @NonNull
    public final TextView lastUpdated;

    @NonNull
    public final DordeTraButtonsGroupView operationButtonView;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final RequestInformationHeaderView requestInfoHeader;

    /**
     * Private so that bind is the only path in, and bind reaches this only when all six lookups
     * have succeeded.
     */
    private ActivityTicketRequestInformationBinding(@NonNull ConstraintLayout rootView,
            @NonNull JFScrollView infoScrollView, @NonNull LinearLayout infoViewContainer,
            @NonNull TextView lastUpdated,
            @NonNull DordeTraButtonsGroupView operationButtonView,
            @NonNull FrameLayout progressBar,
            @NonNull RequestInformationHeaderView requestInfoHeader) {
        this.rootView = rootView;
        this.infoScrollView = infoScrollView;
        this.infoViewContainer = infoViewContainer;
        this.lastUpdated = lastUpdated;
        this.operationButtonView = operationButtonView;
        this.progressBar = progressBar;
        this.requestInfoHeader = requestInfoHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketRequestInformationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketRequestInformationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root rather than the
        // parent. If attachToParent is true, the root is added below and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_ticket_request_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketRequestInformationBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so when a check breaks out of this block, id still
        // holds the id that failed. That value feeds the error message below. The order of the six
        // checks decides which missing view is reported when several are absent.
        missingId: {
            id = R.id.info_scroll_view;
            JFScrollView infoScrollView = ViewBindings.findChildViewById(rootView, id);
            if (infoScrollView == null) {
                break missingId;
            }

            id = R.id.info_view_container;
            LinearLayout infoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoViewContainer == null) {
                break missingId;
            }

            id = R.id.last_updated;
            TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdated == null) {
                break missingId;
            }

            id = R.id.operation_button_view;
            DordeTraButtonsGroupView operationButtonView = ViewBindings.findChildViewById(rootView, id);
            if (operationButtonView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Runs only if the five lookups above all found their views; a missing header alone
            // produces a message naming request_info_header.
            id = R.id.request_info_header;
            RequestInformationHeaderView requestInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (requestInfoHeader == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a ConstraintLayout
            // throws ClassCastException here, after all six lookups passed.
            return new ActivityTicketRequestInformationBinding((ConstraintLayout) rootView,
                    infoScrollView, infoViewContainer, lastUpdated, operationButtonView,
                    progressBar, requestInfoHeader);
        }
        // Converts the numeric id into its resource name so the exception says which view is
        // missing instead of giving a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
