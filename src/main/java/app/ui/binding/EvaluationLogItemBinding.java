/*
 * Binds the evaluation log item layout: a LinearLayout root holding a count TextView and two
 * LinearLayout children, stored as public final fields. Instances come only from bind, which the
 * inflate overloads call after inflating. bind checks the three child IDs in the order count, add,
 * view, and throws a NullPointerException naming the first one it cannot find.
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
import jumpforward.feature.tortarex.R.ViewIds;

/**
 * A view binding class for the "log_item_evaluations" XML layout file.
 */
public final class EvaluationLogItemBinding implements RootViewProvider {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView logEvaluationCount;
    @NonNull
    public final LinearLayout logEvaluationsAdd;
    @NonNull
    public final LinearLayout logEvaluationsView;

    private EvaluationLogItemBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView logEvaluationCount,
            @NonNull final LinearLayout logEvaluationsAdd,
            @NonNull final LinearLayout logEvaluationsView
    ) {
        this.rootView = rootView;
        this.logEvaluationCount = logEvaluationCount;
        this.logEvaluationsAdd = logEvaluationsAdd;
        this.logEvaluationsView = logEvaluationsView;
    }

    public static @NonNull
    EvaluationLogItemBinding bind(@NonNull final View view) {
        // Holds the ID currently being looked up. The code after the nested checks runs only when
        // a lookup returned null, so the error names that ID. For example, if count and add are
        // found but view is missing, the message names log_evaluations_view.
        int id;
        id = ViewIds.log_evaluation_count;
        final TextView logEvaluationCount;
        logEvaluationCount = ViewFinder.findViewByIdRecursive(view, id);
        if (logEvaluationCount != null) {
            id = ViewIds.log_evaluations_add;
            final LinearLayout logEvaluationsAdd;
            logEvaluationsAdd = ViewFinder.findViewByIdRecursive(view, id);
            if (logEvaluationsAdd != null) {
                id = ViewIds.log_evaluations_view;
                final LinearLayout logEvaluationsView;
                logEvaluationsView = ViewFinder.findViewByIdRecursive(view, id);
                if (logEvaluationsView != null) {
                    // Reached only when all three lookups succeeded. The root itself is cast, so a
                    // root that is not a LinearLayout throws ClassCastException.
                    return new EvaluationLogItemBinding(
                            (LinearLayout) view,
                            logEvaluationCount,
                            logEvaluationsAdd,
                            logEvaluationsView
                    );
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message is readable.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    EvaluationLogItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    EvaluationLogItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.log_item_evaluations;
        final View view = inflater.inflate(layout, parent, false);
        // Passing true requires a non-null parent; with a null parent, addView throws a
        // NullPointerException before bind runs.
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
