/*
 * Binds the views of a filter layout: action buttons with apply and clear text views, two filter
 * sections, custom and prospects, each with a container, an arrow icon and a RecyclerView, plus a
 * filters container, a progress bar and a saved-filter selector. inflate builds the tree and hands
 * it to bind, which finds the twelve required children by id in a fixed order and passes them with
 * the root to the private constructor. The first child not found ends the search with a
 * NullPointerException that names its id. The root LinearLayout fills both rootLayout and
 * contentRoot.
 */
package app.recruiting.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.ixlevex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;
import jumpforward.foundation.resources.widget.filter.SingleSelectFilterView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * View binding for layout file 'activity_recruiting_board_filter.xml'.
 */
public final class IxleVexFilterBinding implements RootViewProvider {
    /**
     * Same object as contentRoot; bind passes the root view for both.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Looked up by R.id.action_buttons, the first id checked in bind.
     */
    @NonNull
    public final LinearLayout actionButtons;

    @NonNull
    public final TextView applyFilterView;

    @NonNull
    public final TextView clearFilterView;

    @NonNull
    public final LinearLayout filterCustom;

    @NonNull
    public final ActiveIconView filterCustomArrow;

    @NonNull
    public final RecyclerView filterCustomList;

    @NonNull
    public final LinearLayout filterProspects;

    @NonNull
    public final ActiveIconView filterProspectsArrow;

    @NonNull
    public final RecyclerView filterProspectsList;

    @NonNull
    public final LinearLayout filtersContainer;

    /**
     * The root view itself rather than a looked-up child, so it can never be reported missing.
     */
    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final ProgressBarCircularIndeterminate progressBar;

    @NonNull
    public final SingleSelectFilterView savedFilters;

    /**
     * Only stores references; every argument is non-null by the time bind calls it.
     */
    private IxleVexFilterBinding(
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout actionButtons,
            @NonNull TextView applyFilterView, @NonNull TextView clearFilterView,
            @NonNull LinearLayout filterCustom, @NonNull ActiveIconView filterCustomArrow,
            @NonNull RecyclerView filterCustomList, @NonNull LinearLayout filterProspects,
            @NonNull ActiveIconView filterProspectsArrow,
            @NonNull RecyclerView filterProspectsList, @NonNull LinearLayout filtersContainer,
            @NonNull LinearLayout contentRoot, @NonNull ProgressBarCircularIndeterminate progressBar,
            @NonNull SingleSelectFilterView savedFilters) {
        this.rootLayout = rootLayout;

        this.actionButtons = actionButtons;
        this.applyFilterView = applyFilterView;
        this.clearFilterView = clearFilterView;
        this.filterCustom = filterCustom;
        this.filterCustomArrow = filterCustomArrow;
        this.filterCustomList = filterCustomList;
        this.filterProspects = filterProspects;
        this.filterProspectsArrow = filterProspectsArrow;
        this.filterProspectsList = filterProspectsList;
        this.filtersContainer = filtersContainer;
        this.contentRoot = contentRoot;
        this.progressBar = progressBar;
        this.savedFilters = savedFilters;
    }

    @NonNull
    public static IxleVexFilterBinding bind(@NonNull View view) {
        // Each step overwrites id before its lookup, so after a failure id holds the failing
        // child's id.
        int id;
        // Every lookup must succeed to reach the return inside this block; a null at any depth
        // falls through to the break. If filter_custom_arrow is missing, id was last set to
        // R.id.filter_custom_arrow, so the message names it and the seven later lookups never run.
        // When several children are missing, only the first in this order is reported.
        missingId: {
            id = R.id.action_buttons;
            final LinearLayout actionButtons = ViewFinder.findViewByIdRecursive(view, id);
            if (actionButtons != null) {
                id = R.id.apply_filter;
                final TextView applyFilterView = ViewFinder.findViewByIdRecursive(view, id);
                if (applyFilterView != null) {
                    id = R.id.clear_filter;
                    final TextView clearFilterView = ViewFinder.findViewByIdRecursive(view, id);
                    if (clearFilterView != null) {
                        id = R.id.filter_custom;
                        final LinearLayout filterCustom = ViewFinder.findViewByIdRecursive(view, id);
                        if (filterCustom != null) {
                            id = R.id.filter_custom_arrow;
                            final ActiveIconView filterCustomArrow = ViewFinder.findViewByIdRecursive(view, id);
                            if (filterCustomArrow != null) {
                                id = R.id.filter_custom_list;
                                final RecyclerView filterCustomList = ViewFinder.findViewByIdRecursive(view, id);
                                if (filterCustomList != null) {
                                    id = R.id.filter_prospects;
                                    final LinearLayout filterProspects = ViewFinder.findViewByIdRecursive(view, id);
                                    if (filterProspects != null) {
                                        id = R.id.filter_prospects_arrow;
                                        final ActiveIconView filterProspectsArrow = ViewFinder.findViewByIdRecursive(view, id);
                                        if (filterProspectsArrow != null) {
                                            id = R.id.filter_prospects_list;
                                            final RecyclerView filterProspectsList = ViewFinder.findViewByIdRecursive(view, id);
                                            if (filterProspectsList != null) {
                                                id = R.id.filters_container;
                                                final LinearLayout filtersContainer = ViewFinder.findViewByIdRecursive(view, id);
                                                if (filtersContainer != null) {
                                                    // The root is cast here, between the
                                                    // filters_container and progress_bar lookups; a
                                                    // non-LinearLayout root throws ClassCastException
                                                    // rather than the missing-view error.
                                                    final LinearLayout contentRoot = (LinearLayout) view;

                                                    id = R.id.progress_bar;
                                                    final ProgressBarCircularIndeterminate progressBar = ViewFinder.findViewByIdRecursive(view, id);
                                                    if (progressBar != null) {
                                                        id = R.id.saved_filters;
                                                        // saved_filters is the last lookup; reaching its
                                                        // null check means all eleven earlier children were
                                                        // found.
                                                        final SingleSelectFilterView savedFilters = ViewFinder.findViewByIdRecursive(view, id);
                                                        if (savedFilters != null) {
                                                            // The root appears twice in this call, as rootLayout
                                                            // and as contentRoot.
                                                            return new IxleVexFilterBinding(contentRoot, actionButtons, applyFilterView, clearFilterView, filterCustom, filterCustomArrow, filterCustomList, filterProspects, filterProspectsArrow, filterProspectsList, filtersContainer, contentRoot, progressBar, savedFilters);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            break missingId;
        }

        // getResourceName turns the numeric id into its resource name for the message.
        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static IxleVexFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, leaving the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxleVexFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent, if given, only supplies layout
        // parameters.
        final View root = inflater.inflate(R.layout.activity_recruiting_board_filter, parent, false);

        // parent must be non-null when attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root LinearLayout, the same object as contentRoot.
        return rootLayout;
    }
}
