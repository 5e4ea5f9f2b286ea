/*
 * Wraps the compliance-log list layout, whose only bound view is its LinearLayout root.
 * inflateAndAttach inflates R.layout.compliance_log_list and passes the result to bind, which
 * null-checks and casts it; no child ids are looked up.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

public final class ComplianceLogListBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    private ComplianceLogListBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ComplianceLogListBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this explicit check makes a null argument fail
        // here, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout fails here with ClassCastException.
        return new ComplianceLogListBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ComplianceLogListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ComplianceLogListBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.compliance_log_list, parent, false);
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
