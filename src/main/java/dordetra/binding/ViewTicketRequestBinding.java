/*
 * Wraps the activity_view_ticket_request layout and exposes an empty-state container, a no-request
 * icon, a progress frame and the RecyclerView of ticket requests. inflate builds the tree
 * detached, attaches it only on request, and passes it to bind. bind resolves four ids in order
 * and throws, naming the current id, at the first one missing. The root LinearLayout is held both
 * privately for getRoot and in the public rootView.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;
import app.view.ViewFinder;

public final class ViewTicketRequestBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout emptyContainer;

    /**
     * This holds the same instance that getRoot returns, because bind passes the root for both
     * constructor arguments.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView noRequestIcon;

    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final RecyclerView ticketRequestList;

    private ViewTicketRequestBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyContainer, @NonNull LinearLayout rootView2,
            @NonNull ImageView noRequestIcon, @NonNull FrameLayout progressBar,
            @NonNull RecyclerView ticketRequestList) {
        this.rootLayout = rootView;
        this.emptyContainer = emptyContainer;
        this.rootView = rootView2;
        this.noRequestIcon = noRequestIcon;
        this.progressBar = progressBar;
        this.ticketRequestList = ticketRequestList;
    }

    @NonNull
    public static ViewTicketRequestBinding bind(@NonNull View view) {
        // Lookup order is empty_view, noRequestIcon, progress_bar, then ticket_request_list_view;
        // i is updated before each lookup so that the exception names the id that failed.
        int i = R.Id.empty_view;
        // The value found under empty_view is stored in the field emptyContainer.
        LinearLayout emptyView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, i);
        if (emptyView != null) {
            // The root is cast once the empty view is found, so a root of the wrong type fails
            // here before the remaining children are checked.
            LinearLayout rootView = (LinearLayout) view;
            i = R.Id.noRequestIcon;
            ImageView imageView = (ImageView) ViewFinder.findViewByIdRecursive(view, i);
            if (imageView != null) {
                i = R.Id.progress_bar;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findViewByIdRecursive(view, i);
                if (frameLayout != null) {
                    i = R.Id.ticket_request_list_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findViewByIdRecursive(view, i);
                    if (recyclerView != null) {
                        // The root is passed twice, filling rootLayout and the public rootView.
                        return new ViewTicketRequestBinding(rootView, emptyView, rootView, imageView, frameLayout, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i))
        );
    }

    @NonNull
    public static ViewTicketRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTicketRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        View inflate = inflater.inflate(R.layout.activity_view_ticket_request, parent, false);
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
