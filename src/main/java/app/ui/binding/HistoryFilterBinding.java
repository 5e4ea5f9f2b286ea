/*
 * Binds the history filter layout: a LinearLayout root with a title area, a close icon, a done
 * action and two RecyclerViews for activities and times. The inflate overloads create the view
 * tree and pass it to bind, the only caller of the private constructor. bind resolves six IDs in
 * order and either returns a complete binding or throws, naming the first ID whose lookup returned
 * null.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;
import jumpforward.foundation.resources.widget.ActiveIconView;

/**
 * A view binding class for the "fragment_history_filter" XML layout file.
 */
public final class HistoryFilterBinding implements RootViewProvider {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView actionDone;
    @NonNull
    public final RecyclerView activityList;
    /**
     * Declared as ActiveIconView, so callers can use that type's API without casting.
     */
    @NonNull
    public final ActiveIconView closeIcon;
    @NonNull
    public final RecyclerView timesList;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final LinearLayout titleView;

    private HistoryFilterBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView actionDone,
            @NonNull final RecyclerView activityList,
            @NonNull final ActiveIconView closeIcon,
            @NonNull final RecyclerView timesList,
            @NonNull final TextView titleLabel,
            @NonNull final LinearLayout titleView
    ) {
        this.rootView = rootView;
        this.actionDone = actionDone;
        this.activityList = activityList;
        this.closeIcon = closeIcon;
        this.timesList = timesList;
        this.titleLabel = titleLabel;
        this.titleView = titleView;
    }

    public static @NonNull
    HistoryFilterBinding bind(@NonNull final View view) {
        // Tracks the ID of the latest lookup for the error path. With six nested checks, a failure
        // at step k leaves id set to the k-th ID. For example, a missing times_list stops the walk
        // there, and title_label and title_view are never looked up.
        int id;
        id = ViewIds.action_done;
        final TextView actionDone;
        actionDone = ViewFinder.findViewByIdRecursive(view, id);
        if (actionDone != null) {
            id = ViewIds.activity_list;
            final RecyclerView activityList;
            activityList = ViewFinder.findViewByIdRecursive(view, id);
            if (activityList != null) {
                id = ViewIds.close_icon;
                final ActiveIconView closeIcon;
                closeIcon = ViewFinder.findViewByIdRecursive(view, id);
                if (closeIcon != null) {
                    id = ViewIds.times_list;
                    final RecyclerView timesList;
                    timesList = ViewFinder.findViewByIdRecursive(view, id);
                    if (timesList != null) {
                        id = ViewIds.title_label;
                        final TextView titleLabel;
                        titleLabel = ViewFinder.findViewByIdRecursive(view, id);
                        if (titleLabel != null) {
                            id = ViewIds.title_view;
                            final LinearLayout titleView;
                            titleView = ViewFinder.findViewByIdRecursive(view, id);
                            if (titleView != null) {
                                // Arguments follow the constructor's parameter order. Swapping the
                                // two RecyclerViews, or the two TextViews, would still compile, so
                                // the order must be kept by hand.
                                return new HistoryFilterBinding(
                                        (LinearLayout) view,
                                        actionDone,
                                        activityList,
                                        closeIcon,
                                        timesList,
                                        titleLabel,
                                        titleView
                                );
                            }
                        }
                    }
                }
            }
        }
        // Control falls through here from whichever nested check failed, and the resource name
        // makes the exception message identify the layout entry.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    HistoryFilterBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    HistoryFilterBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.fragment_history_filter;
        // The parent, if any, is used here only for layout parameters. attachToRoot false makes
        // the call return the LinearLayout root that bind casts.
        final View view = inflater.inflate(layout, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }
}
