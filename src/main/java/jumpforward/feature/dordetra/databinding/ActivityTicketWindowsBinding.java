/*
 * Binds the activity_ticket_windows layout. It holds an app bar, an ActiveIconView, a progress
 * FrameLayout, a RelativeLayout and a RecyclerView, all under a CoordinatorLayout root. Inflation
 * goes through the inflater without attaching and then to bind. bind searches for each view in a
 * fixed order and either builds the binding or throws NullPointerException naming the first view
 * it could not find. Both the RelativeLayout and the RecyclerView are required, so a layout
 * missing either one cannot be bound at all.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActivityTicketWindowsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ActiveIconView noTicketIcon;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final RelativeLayout ticketWindowsEmptyView;

    @NonNull
    public final RecyclerView ticketWindowsListView;

    /**
     * Called only from bind once all five views are known to be present; the fields are final and
     * never change after this.
     */
    private ActivityTicketWindowsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull ActiveIconView noTicketIcon,
            @NonNull FrameLayout progressBar, @NonNull RelativeLayout ticketWindowsEmptyView,
            @NonNull RecyclerView ticketWindowsListView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.noTicketIcon = noTicketIcon;
        this.progressBar = progressBar;
        this.ticketWindowsEmptyView = ticketWindowsEmptyView;
        this.ticketWindowsListView = ticketWindowsListView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketWindowsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which is what the three-argument form
        // needs to return an unattached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketWindowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root, which bind requires; attaching
        // is done separately afterwards. attachToParent true with a null parent fails at addView
        // with NullPointerException.
        View root = inflater.inflate(R.layout.activity_ticket_windows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketWindowsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one shared exit for all five checks. Any break jumps to the
        // error code after the block, with id already set to the id of the view just searched for.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.no_ticket_Icon;
            ActiveIconView noTicketIcon = ViewBindings.findChildViewById(rootView, id);
            if (noTicketIcon == null) {
                break missingId;
            }

            id = R.id.progressBar;
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.ticket_windows_empty_view;
            RelativeLayout ticketWindowsEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (ticketWindowsEmptyView == null) {
                break missingId;
            }

            id = R.id.ticket_windows_list_view;
            RecyclerView ticketWindowsListView = ViewBindings.findChildViewById(rootView, id);
            if (ticketWindowsListView == null) {
                break missingId;
            }

            // Reached only when no check broke out. The root is cast to CoordinatorLayout, so a
            // differently typed root throws ClassCastException here.
            return new ActivityTicketWindowsBinding((CoordinatorLayout) rootView, appBarLayout,
                    noTicketIcon, progressBar, ticketWindowsEmptyView, ticketWindowsListView);
        }
        // For example, if the RecyclerView is absent but the other four views exist, every earlier
        // check passes and id ends as ticket_windows_list_view, whose resource name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
