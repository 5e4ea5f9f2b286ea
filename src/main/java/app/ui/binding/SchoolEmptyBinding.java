/*
 * Wraps the school_empty layout, whose LinearLayout root is the only view it keeps. bind
 * null-checks and casts the root without looking up any child, and inflateAndAttach inflates
 * R.layout.school_empty and hands it to bind.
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

public final class SchoolEmptyBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    private SchoolEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SchoolEmptyBinding bind(@NonNull View rootView) {
        // @NonNull does not stop a null at run time, so this check fails early with the parameter
        // name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SchoolEmptyBinding((LinearLayout) rootView);
    }

    @NonNull
    public static SchoolEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SchoolEmptyBinding inflateAndAttach(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so bind receives the inflated root itself; attaching happens only
        // through addView, and only when requested.
        View root = inflater.inflate(R.layout.school_empty, parent, false);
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
