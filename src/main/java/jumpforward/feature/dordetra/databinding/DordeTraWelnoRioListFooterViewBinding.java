/*
 * Binds the comp_tickets_guest_review_list_footer_view layout, a LinearLayout root holding a
 * bottom_view container, a plain divider View and a ProgressBar. inflate builds the tree and
 * delegates to bind, which looks up the three children and throws with the name of the first
 * missing id.
 */
package jumpforward.feature.dordetra.databinding;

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

public final class DordeTraWelnoRioListFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Kept as a plain View because only its presence and base View behaviour are relied on here; any
   * view class is accepted at divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressBar progressBar;

  private DordeTraWelnoRioListFooterViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull View dividerView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dividerView = dividerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraWelnoRioListFooterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraWelnoRioListFooterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the inflater returns the layout's own root; parent
    // must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.comp_tickets_guest_review_list_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraWelnoRioListFooterViewBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so the failure path can report it.
    int id;
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // divider_view is also used by the guest row layout; the lookup only searches under this
      // footer's root, so the two do not interfere.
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

      // The cast requires a LinearLayout root element in this layout.
      return new DordeTraWelnoRioListFooterViewBinding((LinearLayout) rootView, bottomView,
          dividerView, progressBar);
    }
    // Turns the missing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
