/*
 * Binds the compliance-log header layout: a LinearLayout root with two nested LinearLayouts and
 * three TextViews found by id. bind checks the five ids in a fixed order and stops at the first
 * one missing, throwing a NullPointerException whose message carries that id's resource name. If
 * all are present, it casts the root to LinearLayout and builds the binding. inflate delegates to
 * inflateAndAttach with no parent, and inflateAndAttach always ends in bind, so every way in
 * validates the same ids. getRoot satisfies RootViewProvider by returning the cast root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;

public final class ComplianceLogHeaderBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView calendarPeriodLabel;

    @NonNull
    public final LinearLayout calendarPeriodLayout;

    @NonNull
    public final LinearLayout calendarPeriodView;

    @NonNull
    public final TextView contactEvaluationSummaryLabel;

    @NonNull
    public final TextView opportunitiesLabel;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null.
     */
    private ComplianceLogHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView calendarPeriodLabel,
            @NonNull LinearLayout calendarPeriodLayout,
            @NonNull LinearLayout calendarPeriodView,
            @NonNull TextView contactEvaluationSummaryLabel,
            @NonNull TextView opportunitiesLabel) {
        this.rootView = rootView;
        this.calendarPeriodLabel = calendarPeriodLabel;
        this.calendarPeriodLayout = calendarPeriodLayout;
        this.calendarPeriodView = calendarPeriodView;
        this.contactEvaluationSummaryLabel = contactEvaluationSummaryLabel;
        this.opportunitiesLabel = opportunitiesLabel;
    }

    @NonNull
    public static ComplianceLogHeaderBinding bind(@NonNull View view) {
        int id;
        // The labelled block acts as a single failure exit: each null result breaks out with id
        // still set to the lookup that failed, skipping the constructor call. For example, if
        // calendar_period_label is present but calendar_period_layout is not, the break happens
        // with id equal to R.ViewIds.calendar_period_layout.
        missingId: {
            id = R.ViewIds.calendar_period_label;
            // The cast is unchecked, so a view with this id but of another type raises
            // ClassCastException rather than the missing-view error.
            TextView calendarPeriodLabel = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (calendarPeriodLabel == null) {
                break missingId;
            }

            id = R.ViewIds.calendar_period_layout;
            LinearLayout calendarPeriodLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (calendarPeriodLayout == null) {
                break missingId;
            }

            id = R.ViewIds.calendar_period_view;
            LinearLayout calendarPeriodView = (LinearLayout) ViewFinder.findViewByIdRecursive(view, id);
            if (calendarPeriodView == null) {
                break missingId;
            }

            id = R.ViewIds.contact_evaluation_summary_label;
            TextView contactEvaluationSummaryLabel = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (contactEvaluationSummaryLabel == null) {
                break missingId;
            }

            id = R.ViewIds.opportunities_label;
            TextView opportunitiesLabel = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (opportunitiesLabel == null) {
                break missingId;
            }

            // The root is cast only after all five lookups succeed, so a root that is not a
            // LinearLayout surfaces as ClassCastException, not as a missing id.
            return new ComplianceLogHeaderBinding((LinearLayout) view, calendarPeriodLabel,
                    calendarPeriodLayout, calendarPeriodView, contactEvaluationSummaryLabel,
                    opportunitiesLabel);
        }
        // getResourceName converts the numeric id into its package:type/entry name for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ComplianceLogHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ComplianceLogHeaderBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.compliance_log_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
