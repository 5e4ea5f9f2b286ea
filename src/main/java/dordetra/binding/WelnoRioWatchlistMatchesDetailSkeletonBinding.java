package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.feature.dordetra.R;

/** A view binding for {@code activity_guest_review_watchlist_matches_detail_skeleton} */
public final class WelnoRioWatchlistMatchesDetailSkeletonBinding implements ViewBinding {
  /**
   * The layout declares no child views with ids, so the root is the only view this binding holds.
   */
  @NonNull
  private final LinearLayout rootView;

  private WelnoRioWatchlistMatchesDetailSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this binding.
   */
  @NonNull
  public static WelnoRioWatchlistMatchesDetailSkeletonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams, so layout attributes on the XML root are
    // dropped until a caller adds it with its own.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this binding.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent view used to create the LayoutParams of the root view, and the view
   *     the layout is attached to if requested.
   * @param attachToParent Whether the inflated hierarchy should be added to the parent view.
   */
  @NonNull
  public static WelnoRioWatchlistMatchesDetailSkeletonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guest_review_watchlist_matches_detail_skeleton, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code view} to a new binding object, or throws a
   * {@link NullPointerException} if the provided {@code view} is null.
   *
   * @param view The inflated view
   * @return A new binding instance
   */
  @NonNull
  public static WelnoRioWatchlistMatchesDetailSkeletonBinding bind(@NonNull View view) {
    // @NonNull is not enforced at runtime, so a null view is rejected here rather than at the cast
    // below.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new WelnoRioWatchlistMatchesDetailSkeletonBinding((LinearLayout) view);
  }
}
