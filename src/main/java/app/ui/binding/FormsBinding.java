/*
 * Binds the forms screen, whose root is a NestedScrollView, to ten typed child views: two count
 * TextViews, LinearLayout containers named for ongoing and finished compliance forms and
 * evaluations, two assignment containers and a FrameLayout progress view. The inflate overloads
 * inflate the layout and hand it to bind. bind walks ten IDs in a fixed order through nested null
 * checks and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;

/**
 * A view binding class for the "fragment_forms" XML layout file.
 */
public final class FormsBinding implements RootViewProvider {

    /**
     * Root of the layout, kept private; getRoot returns it with the narrowed NestedScrollView type
     * instead of View.
     */
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    public final LinearLayout assignEvaluation;
    /**
     * Filled from the view with ID assign_workflow, not from an ID matching the field name, so
     * renaming either side needs the other kept in step.
     */
    @NonNull
    public final LinearLayout alviRix;
    @NonNull
    public final TextView complianceFormsCount;
    @NonNull
    public final LinearLayout complianceFormsFinished;
    @NonNull
    public final LinearLayout complianceFormsOngoing;
    @NonNull
    public final TextView evaluationsCount;
    @NonNull
    public final LinearLayout evaluationsFinished;
    @NonNull
    public final LinearLayout evaluationsOngoing;
    @NonNull
    public final LinearLayout evaluationsView;
    /**
     * Typed as a FrameLayout here, while UploadFileItemBinding binds its own progress_bar ID to a
     * ProgressBar.
     */
    @NonNull
    public final FrameLayout progressBar;

    /**
     * The first parameter is named rootView but is stored in rootScrollView. The argument order
     * must match the order in which bind passes the views.
     */
    private FormsBinding(
            @NonNull final NestedScrollView rootView,
            @NonNull final LinearLayout assignEvaluation,
            @NonNull final LinearLayout alviRix,
            @NonNull final TextView complianceFormsCount,
            @NonNull final LinearLayout complianceFormsFinished,
            @NonNull final LinearLayout complianceFormsOngoing,
            @NonNull final TextView evaluationsCount,
            @NonNull final LinearLayout evaluationsFinished,
            @NonNull final LinearLayout evaluationsOngoing,
            @NonNull final LinearLayout evaluationsView,
            @NonNull final FrameLayout progressBar
    ) {
        this.rootScrollView = rootView;
        this.assignEvaluation = assignEvaluation;
        this.alviRix = alviRix;
        this.complianceFormsCount = complianceFormsCount;
        this.complianceFormsFinished = complianceFormsFinished;
        this.complianceFormsOngoing = complianceFormsOngoing;
        this.evaluationsCount = evaluationsCount;
        this.evaluationsFinished = evaluationsFinished;
        this.evaluationsOngoing = evaluationsOngoing;
        this.evaluationsView = evaluationsView;
        this.progressBar = progressBar;
    }

    public static @NonNull
    FormsBinding bind(@NonNull final View view) {
        // id is overwritten before every lookup, so it always names the lookup in progress. When
        // any null check fails, control falls out of all enclosing blocks to the throw with that
        // ID. For example, if assign_evaluation and assign_workflow resolve but
        // compliance_forms_count does not, the error names compliance_forms_count, and the later
        // IDs are never checked.
        int id;
        id = ViewIds.assign_evaluation;
        final LinearLayout assignEvaluation;
        assignEvaluation = ViewFinder.findViewByIdRecursive(view, id);
        if (assignEvaluation != null) {
            id = ViewIds.assign_workflow;
            final LinearLayout alviRix;
            alviRix = ViewFinder.findViewByIdRecursive(view, id);
            if (alviRix != null) {
                id = ViewIds.compliance_forms_count;
                final TextView complianceFormsCount;
                complianceFormsCount = ViewFinder.findViewByIdRecursive(view, id);
                if (complianceFormsCount != null) {
                    id = ViewIds.compliance_forms_finished;
                    final LinearLayout complianceFormsFinished;
                    complianceFormsFinished = ViewFinder.findViewByIdRecursive(view, id);
                    if (complianceFormsFinished != null) {
                        id = ViewIds.compliance_forms_ongoing;
                        final LinearLayout complianceFormsOngoing;
                        complianceFormsOngoing = ViewFinder.findViewByIdRecursive(view, id);
                        if (complianceFormsOngoing != null) {
                            id = ViewIds.evaluations_count;
                            final TextView evaluationsCount;
                            evaluationsCount = ViewFinder.findViewByIdRecursive(view, id);
                            if (evaluationsCount != null) {
                                id = ViewIds.evaluations_finished;
                                final LinearLayout evaluationsFinished;
                                evaluationsFinished = ViewFinder.findViewByIdRecursive(view, id);
                                if (evaluationsFinished != null) {
                                    id = ViewIds.evaluations_ongoing;
                                    final LinearLayout evaluationsOngoing;
                                    evaluationsOngoing = ViewFinder.findViewByIdRecursive(view, id);
                                    if (evaluationsOngoing != null) {
                                        id = ViewIds.evaluations_view;
                                        final LinearLayout evaluationsView;
                                        evaluationsView = ViewFinder.findViewByIdRecursive(view, id);
                                        if (evaluationsView != null) {
                                            id = ViewIds.progress_bar;
                                            final FrameLayout progressBar;
                                            progressBar = ViewFinder.findViewByIdRecursive(view, id);
                                            if (progressBar != null) {
                                                // Reached only after all ten lookups succeeded. The
                                                // given view is cast to NestedScrollView, so a
                                                // different root type throws ClassCastException
                                                // here.
                                                return new FormsBinding(
                                                        (NestedScrollView) view,
                                                        assignEvaluation,
                                                        alviRix,
                                                        complianceFormsCount,
                                                        complianceFormsFinished,
                                                        complianceFormsOngoing,
                                                        evaluationsCount,
                                                        evaluationsFinished,
                                                        evaluationsOngoing,
                                                        evaluationsView,
                                                        progressBar
                                                );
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
        // Only reachable through a failed null check, because the innermost branch returns. The
        // resource name gives the package, type and entry of the missing ID.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    FormsBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    FormsBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.fragment_forms;
        // attachToRoot is false so the call returns the NestedScrollView itself. With true, the
        // inflater would return the parent instead, and the cast in bind would fail unless the
        // parent were a NestedScrollView.
        final View view = inflater.inflate(layout, parent, false);
        // Attaching after inflation keeps the return value as the layout root. A true flag with a
        // null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    NestedScrollView getRoot() {
        return rootScrollView;
    }
}
