/*
 * Wraps the activity_ticket_windows layout and exposes its app bar, the no-ticket icon, a progress
 * frame, the empty-state view and the RecyclerView of ticket windows. Both inflate overloads
 * inflate the layout detached, add it to the parent on request, and delegate to bind. bind
 * resolves five ids in a fixed order and throws on the first one that is missing. The root
 * LinearLayout is stored both as rootLayout, returned by getRoot, and as the public contentLayout.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import jumpforward.feature.dordetra.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class TicketWindowsBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ActiveIconView noTicketIcon;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final RecyclerView ticketWindowsList;

    /**
     * bind passes the same LinearLayout for rootView and rootView2, so contentLayout and getRoot
     * refer to one view.
     */
    private TicketWindowsBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull LinearLayout rootView2,
            @NonNull ActiveIconView noTicketIcon, @NonNull FrameLayout progressBar,
            @NonNull RelativeLayout emptyView, @NonNull RecyclerView ticketWindowsList) {
        this.rootLayout = rootView;
        this.appBar = appBar;
        this.contentLayout = rootView2;
        this.noTicketIcon = noTicketIcon;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.ticketWindowsList = ticketWindowsList;
    }

    @NonNull
    public static TicketWindowsBinding bind(@NonNull View view) {
        // i tracks the id being looked up. On a null result the exception names that id, so a
        // missing progressBar reports R.id.progressBar and not an earlier id.
        int i = R.id.app_bar_layout;
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findViewByIdRecursive(view, i);
        if (appBar != null) {
            // The root is cast after the app bar is found but before the other lookups, so a root
            // of the wrong type fails with ClassCastException once app_bar_layout exists, even
            // when a later child is missing.
            LinearLayout rootView = (LinearLayout) view;
            i = R.id.no_ticket_Icon;
            ActiveIconView imageView = (ActiveIconView) ViewFinder.findViewByIdRecursive(view, i);
            if (imageView != null) {
                i = R.id.progressBar;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findViewByIdRecursive(view, i);
                if (frameLayout != null) {
                    i = R.id.ticket_windows_empty_view;
                    // The empty view is found through ticket_windows_empty_view and the list
                    // through ticket_windows_list_view; the field names differ from these ids, so
                    // a rename in the layout has to be matched here.
                    RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findViewByIdRecursive(view, i);
                    if (relativeLayout != null) {
                        i = R.id.ticket_windows_list_view;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewByIdRecursive(view, i);
                        if (recyclerView != null) {
                            // The root is passed twice, filling both rootLayout and contentLayout.
                            return new TicketWindowsBinding(rootView, appBar, rootView, imageView, frameLayout, relativeLayout, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @NonNull
    public static TicketWindowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketWindowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters during inflation, and it must be non-null when
        // attachToParent is true.
        View inflate = inflater.inflate(R.layout.activity_ticket_windows, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
