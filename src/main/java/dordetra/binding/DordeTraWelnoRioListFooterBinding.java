/*
 * Binds the comp_tickets_guest_review_list_footer_view layout, exposing its bottom container,
 * divider and progress indicator under a LinearLayout root. bind resolves bottom_view,
 * divider_view and progress_bar in that order. It throws a NullPointerException carrying the
 * resource name of the first one missing; otherwise it builds an immutable binding.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.dordetra.R;

public final class DordeTraWelnoRioListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final View dividerView;

  /**
   * This is a ProgressBar, unlike the FrameLayout that AddGuestActivityBinding calls progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  private DordeTraWelnoRioListFooterBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout bottomView, @NonNull View dividerView,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.bottomView = bottomView;
    this.dividerView = dividerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DordeTraWelnoRioListFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only. Attaching is done explicitly and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with bottom_view present but divider_view absent, the block exits at the second check
   * and the message names divider_view; progress_bar is never searched.
   */
  @NonNull
  public static DordeTraWelnoRioListFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All three views were found, so the cast of rootView to LinearLayout is the only remaining
      // way this call can fail.
      return new DordeTraWelnoRioListFooterBinding((LinearLayout) rootView, bottomView,
          dividerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
