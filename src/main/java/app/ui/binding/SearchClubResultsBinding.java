/*
 * Binds the activity_search_club_results layout: an empty-state TextView, a ProgressBar, a count
 * label and a RecyclerView of results, all under a LinearLayout root that is also exposed as
 * container. inflate builds the view and delegates to bind, which can also be called on a root
 * inflated elsewhere. bind checks each child by id and returns an instance only when all four
 * exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class SearchClubResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView emptyView;

    /**
     * Same view as root, because bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView searchClubsCountLabel;

    @NonNull
    public final RecyclerView searchResultsListView;

    private SearchClubResultsBinding(@NonNull LinearLayout root, @NonNull TextView emptyView,
            @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
            @NonNull TextView searchClubsCountLabel, @NonNull RecyclerView searchResultsListView) {
        this.root = root;
        this.emptyView = emptyView;
        this.container = container;
        this.progressBar = progressBar;
        this.searchClubsCountLabel = searchClubsCountLabel;
        this.searchResultsListView = searchResultsListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchClubResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchClubResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so parent contributes only layout params. addView follows only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search_club_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchClubResultsBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // Lookups run empty view, progress bar, count label, then results list, and id keeps the
        // last id tried. For example, if the ProgressBar is absent, id stays at progress_bar and
        // neither the label nor the list is searched.
        missingId: {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException once the empty view is found, before the progress bar is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.search_clubs_count_label;
            TextView searchClubsCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (searchClubsCountLabel == null) {
                break missingId;
            }

            id = R.id.search_results_list_view;
            RecyclerView searchResultsListView = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsListView == null) {
                break missingId;
            }

            return new SearchClubResultsBinding(container, emptyView, container, progressBar,
                    searchClubsCountLabel, searchResultsListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
