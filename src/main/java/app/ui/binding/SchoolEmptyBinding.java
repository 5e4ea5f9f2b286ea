package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import jumpforward.feature.tortarex.R;

/**
 * Wraps only the root of school_empty. No child views are bound.
 */
public final class SchoolEmptyBinding implements RootViewProvider {
    @bottomCardData.NonNull
    private final LinearLayout rootView;

    private SchoolEmptyBinding(@bottomCardData.NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @bottomCardData.NonNull
    public static SchoolEmptyBinding bind(@bottomCardData.NonNull View rootView) {
        // With no lookups there is no missing-ID path. A null would otherwise pass the cast and be
        // stored as the root, so it is rejected here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SchoolEmptyBinding((LinearLayout) rootView);
    }

    @bottomCardData.NonNull
    public static SchoolEmptyBinding inflate(@bottomCardData.NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @bottomCardData.NonNull
    public static SchoolEmptyBinding inflateAndAttach(
            @bottomCardData.NonNull LayoutInflater inflater, @bottomCardData.Nullable2 ViewGroup parent,
            boolean attachToParent) {
        // The root attaches before bind. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.school_empty, parent, false);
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
