/*
 * Holds typed references to the views of one compliance_log_evaluations tree: two inner
 * LinearLayouts, a label and an ActiveIconView status. inflate builds the tree and hands it to
 * bind, and bind finds each child once and throws if any is missing, so a constructed instance
 * never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ComplianceLogEvaluationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout logEvaluations;

    @NonNull
    public final TextView logEvaluationsLabel;

    @NonNull
    public final ActiveIconView logEvaluationsStatus;

    @NonNull
    public final LinearLayout viewEvaluations;

    private ComplianceLogEvaluationsBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout logEvaluations, @NonNull TextView logEvaluationsLabel,
            @NonNull ActiveIconView logEvaluationsStatus,
            @NonNull LinearLayout viewEvaluations) {
        this.root = root;
        this.logEvaluations = logEvaluations;
        this.logEvaluationsLabel = logEvaluationsLabel;
        this.logEvaluationsStatus = logEvaluationsStatus;
        this.viewEvaluations = viewEvaluations;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ComplianceLogEvaluationsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.log_evaluations;
            LinearLayout logEvaluations = ViewBindings.findChildViewById(rootView, id);
            if (logEvaluations == null) {
                break missingId;
            }

            id = R.id.log_evaluations_label;
            TextView logEvaluationsLabel = ViewBindings.findChildViewById(rootView, id);
            if (logEvaluationsLabel == null) {
                break missingId;
            }

            id = R.id.log_evaluations_status;
            ActiveIconView logEvaluationsStatus = ViewBindings.findChildViewById(rootView, id);
            if (logEvaluationsStatus == null) {
                break missingId;
            }

            id = R.id.view_evaluations;
            LinearLayout viewEvaluations = ViewBindings.findChildViewById(rootView, id);
            if (viewEvaluations == null) {
                break missingId;
            }

            // rootView becomes root through a cast made only after all four children are found, so
            // a non-LinearLayout root with every child present throws ClassCastException rather
            // than the missing-view error.
            return new ComplianceLogEvaluationsBinding((LinearLayout) rootView, logEvaluations,
                    logEvaluationsLabel, logEvaluationsStatus, viewEvaluations);
        }
        // getResourceName turns the integer id into its package:id/name form, so the exception
        // message names the layout entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ComplianceLogEvaluationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the tree gets no layout params from a container and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComplianceLogEvaluationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the explicit addView below, not by the inflater, so passing
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.compliance_log_evaluations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
