/*
 * Wraps the activity_ticket_request layout so its views can be used through typed fields instead
 * of repeated id lookups. The inflate overloads build the view tree and pass its root to bind.
 * bind finds four required views under a CoordinatorLayout root and stores them, along with the
 * root, in a new instance. Every field is final and set once in the constructor, and getRoot
 * returns the same root view that bind received.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView;
import jumpforward.feature.dordetra.views.ticketrequest.TicketRequestListView;

public final class ActivityTicketRequestBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final DordeTraButtonsGroupView operationButtonView;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final TicketRequestListView ticketRequestListView;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of an
     * instance is ever null.
     */
    private ActivityTicketRequestBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull DordeTraButtonsGroupView operationButtonView,
            @NonNull FrameLayout progressBar, @NonNull TicketRequestListView ticketRequestListView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.operationButtonView = operationButtonView;
        this.progressBar = progressBar;
        this.ticketRequestListView = ticketRequestListView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater creates no layout params for the root from a parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here so the inflater returns the layout's own root, not the
        // parent, which bind needs. A given parent still supplies layout params. Attaching happens
        // by hand below, and attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_ticket_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketRequestBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its resource id in id before searching, so a break leaves id naming the
        // first view not found. Lookups run in this fixed order and stop at the first miss.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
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

            id = R.id.ticket_request_list_view;
            TicketRequestListView ticketRequestListView = ViewBindings.findChildViewById(rootView, id);
            if (ticketRequestListView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a CoordinatorLayout; any other root type throws
            // ClassCastException here.
            return new ActivityTicketRequestBinding((CoordinatorLayout) rootView, appBarLayout,
                    operationButtonView, progressBar, ticketRequestListView);
        }
        // Reached only through a break. For example, a tree without app_bar_layout breaks at the
        // first check and reports that id's full resource name, even if the other three views are
        // also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
