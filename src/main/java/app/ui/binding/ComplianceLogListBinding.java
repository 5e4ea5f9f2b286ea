package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

/**
 * Wraps only the root of compliance_log_list. No child views are bound.
 */
public final class ComplianceLogListBinding implements RootViewProvider {
    @bottomCardData.NonNull
    private final LinearLayout rootView;

    private ComplianceLogListBinding(@bottomCardData.NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @bottomCardData.NonNull
    public static ComplianceLogListBinding bind(@bottomCardData.NonNull View rootView) {
        // Without lookups there is no missing-ID exception. A null would otherwise pass the cast
        // and be stored as the root, so it is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ComplianceLogListBinding((LinearLayout) rootView);
    }

    @bottomCardData.NonNull
    public static ComplianceLogListBinding inflate(
            @bottomCardData.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @bottomCardData.NonNull
    public static ComplianceLogListBinding inflateAndAttach(
            @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
            boolean attachToParent) {
        // addView runs before bind, so the root stays attached if bind throws. A null parent with
        // attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.compliance_log_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @bottomCardData.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
