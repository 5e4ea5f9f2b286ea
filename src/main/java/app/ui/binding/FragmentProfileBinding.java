/*
 * Binds the profile screen, whose FrameLayout root holds a loading overlay and the profile
 * content. inflate creates the tree from fragment_profile, and bind looks up both children by ID.
 * If either is absent, it fails with the missing view's resource name.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.tortarex.R;

public final class FragmentProfileBinding implements RootViewProvider {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, not a progress widget, so the loading_progress_bar ID must name a
   * FrameLayout in the layout.
   */
  @NonNull
  public final FrameLayout loadingProgressBar;

  @NonNull
  public final LinearLayout profileView;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingProgressBar, @NonNull LinearLayout profileView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.profileView = profileView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The loading bar is looked up first. If both views are missing, the exception names
    // loading_progress_bar, because the block exits on the first null.
    missingId: {
      id = R.id.loading_progress_bar;
      FrameLayout loadingProgressBar = (FrameLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_view;
      LinearLayout profileView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      return new FragmentProfileBinding((FrameLayout) rootView, loadingProgressBar, profileView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
