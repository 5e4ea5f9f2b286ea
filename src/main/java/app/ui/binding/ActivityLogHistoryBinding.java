/*
 * Holds typed references to the views of one activity_log_history tree: an empty-state text, a
 * filter view, a list and a progress bar. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated tree straight to bind. bind resolves each child
 * once and throws with the missing view's resource name if any is absent, so every constructed
 * instance has all fields set and later code needs no null checks.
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
import jumpforward.feature.tortarex.ui.tabs.compliance.history.LogHistoryFilterView;

public final class ActivityLogHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final LogHistoryFilterView logHistoryFilterView;

    @NonNull
    public final RecyclerView logHistoryListView;

    /**
     * Same object as root, since bind passes the cast root view for both, so layout changes made
     * through either reference affect the one LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar progressBar;

    private ActivityLogHistoryBinding(@NonNull LinearLayout root, @NonNull TextView emptyView,
            @NonNull LogHistoryFilterView logHistoryFilterView,
            @NonNull RecyclerView logHistoryListView, @NonNull LinearLayout container,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.emptyView = emptyView;
        this.logHistoryFilterView = logHistoryFilterView;
        this.logHistoryListView = logHistoryListView;
        this.container = container;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLogHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.log_history_filter_view;
            LogHistoryFilterView logHistoryFilterView = ViewBindings.findChildViewById(rootView, id);
            if (logHistoryFilterView == null) {
                break missingId;
            }

            id = R.id.log_history_list_view;
            RecyclerView logHistoryListView = ViewBindings.findChildViewById(rootView, id);
            if (logHistoryListView == null) {
                break missingId;
            }

            // This cast runs before the progress bar lookup, so a root that is not a LinearLayout
            // fails here with ClassCastException instead of a missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ActivityLogHistoryBinding((LinearLayout) rootView, emptyView,
                    logHistoryFilterView, logHistoryListView, container, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLogHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater apply parent's layout params
        // without adding the view; the add below happens only when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_log_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
