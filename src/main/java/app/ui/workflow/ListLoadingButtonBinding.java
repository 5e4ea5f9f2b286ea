/*
 * Binds a small list footer layout rooted in a LinearLayout with an inner bottom container, a
 * placeholder view and a ProgressBar. Inflation goes through bind, which looks up the three
 * children in order. It fails with a NullPointerException naming the first absent id.
 */
package app.ui.workflow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.workflow.R;

public final class ListLoadingButtonBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Typed as plain View, so any widget with the place_holder id satisfies bind.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final ProgressBar progressBar;

  private ListLoadingButtonBinding(@NonNull LinearLayout root, @NonNull LinearLayout bottomView,
      @NonNull View placeHolder, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.bottomView = bottomView;
    this.placeHolder = placeHolder;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the explicit addView below does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.bottom_view;
      LinearLayout bottomView = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.ViewIds.place_holder;
      // No cast here, so unlike the other lookups this step can only fail on absence, never on
      // type.
      View placeHolder = ViewFinder.findViewByIdRecursive(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ListLoadingButtonBinding((LinearLayout) rootView, bottomView, placeHolder,
          progressBar);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
