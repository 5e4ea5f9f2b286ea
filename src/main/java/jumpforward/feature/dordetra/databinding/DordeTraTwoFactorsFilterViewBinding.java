/*
 * Binds the comp_tickets_two_factors_filter_view layout: a FlexboxLayout root with six required
 * children. They are two FlexboxLayouts, each paired with an indicator TextView and a label
 * TextView. inflate creates the tree and passes its root to bind, which looks up the left-side ids
 * first, then the right, and stops at the first one missing. The private constructor stores the
 * references only after all six are found.
 */
package jumpforward.feature.dordetra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class DordeTraTwoFactorsFilterViewBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  /**
   * A FlexboxLayout found inside the root, separate from the root FlexboxLayout that getRoot
   * returns.
   */
  @NonNull
  public final FlexboxLayout filterLeft;

  @NonNull
  public final TextView filterLeftIndicator;

  @NonNull
  public final TextView filterLeftLabel;

  @NonNull
  public final FlexboxLayout filterRight;

  @NonNull
  public final TextView filterRightIndicator;

  @NonNull
  public final TextView filterRightLabel;

  private DordeTraTwoFactorsFilterViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout filterLeft, @NonNull TextView filterLeftIndicator,
      @NonNull TextView filterLeftLabel, @NonNull FlexboxLayout filterRight,
      @NonNull TextView filterRightIndicator, @NonNull TextView filterRightLabel) {
    this.rootView = rootView;
    this.filterLeft = filterLeft;
    this.filterLeftIndicator = filterLeftIndicator;
    this.filterLeftLabel = filterLeftLabel;
    this.filterRight = filterRight;
    this.filterRightIndicator = filterRightIndicator;
    this.filterRightLabel = filterRightLabel;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DordeTraTwoFactorsFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraTwoFactorsFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.comp_tickets_two_factors_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DordeTraTwoFactorsFilterViewBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the code after the labelled block can name the missing view.
    int id;
    missingId: {
      // These ids are camelCase, unlike the other layouts in this package, and must match the
      // layout file exactly.
      id = R.id.filterLeft;
      FlexboxLayout filterLeft = ViewBindings.findChildViewById(rootView, id);
      if (filterLeft == null) {
        break missingId;
      }

      id = R.id.filterLeftIndicator;
      TextView filterLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterLeftIndicator == null) {
        break missingId;
      }

      id = R.id.filterLeftLabel;
      TextView filterLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterLeftLabel == null) {
        break missingId;
      }

      id = R.id.filterRight;
      FlexboxLayout filterRight = ViewBindings.findChildViewById(rootView, id);
      if (filterRight == null) {
        break missingId;
      }

      id = R.id.filterRightIndicator;
      TextView filterRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterRightIndicator == null) {
        break missingId;
      }

      id = R.id.filterRightLabel;
      TextView filterRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterRightLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FlexboxLayout.
      return new DordeTraTwoFactorsFilterViewBinding((FlexboxLayout) rootView, filterLeft,
          filterLeftIndicator, filterLeftLabel, filterRight, filterRightIndicator,
          filterRightLabel);
    }
    // If filterLeftLabel is missing, the message names it and the three right-side ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
