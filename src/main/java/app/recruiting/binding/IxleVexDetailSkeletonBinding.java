/*
 * Wraps the root LinearLayout of a layout that has no required child views, so bind only checks
 * for null and casts the root. inflate builds the tree and passes it to bind; getRoot returns that
 * same view.
 */
package app.recruiting.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jumpforward.feature.ixlevex.R;

import app.view.RootViewProvider;

/**
 * View binding for layout file 'activity_recruiting_board_detail_skeleton.xml'.
 */
public final class IxleVexDetailSkeletonBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    private IxleVexDetailSkeletonBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static IxleVexDetailSkeletonBinding bind(@NonNull View view) {
        // A null view throws here with the message rootView instead of producing a binding around
        // null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new IxleVexDetailSkeletonBinding((LinearLayout) view);
    }

    @NonNull
    public static IxleVexDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IxleVexDetailSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.activity_recruiting_board_detail_skeleton, parent, false);

        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
