/*
 * Binds the activity_guest_review_watchlist_matches_detail_skeleton layout. It exposes only its
 * LinearLayout root, and no child views are looked up, so bind succeeds for any non-null
 * LinearLayout.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

public final class ActivityWelnoRioWatchlistMatchesDetailSkeletonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityWelnoRioWatchlistMatchesDetailSkeletonBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelnoRioWatchlistMatchesDetailSkeletonBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelnoRioWatchlistMatchesDetailSkeletonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guest_review_watchlist_matches_detail_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelnoRioWatchlistMatchesDetailSkeletonBinding bind(@NonNull View rootView) {
        // Without this check, a null would pass through the cast below and give a binding whose
        // root is null; here it fails at once with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new ActivityWelnoRioWatchlistMatchesDetailSkeletonBinding((LinearLayout) rootView);
    }
}
