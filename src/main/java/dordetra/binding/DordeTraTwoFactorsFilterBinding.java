/*
 * Binds the comp_tickets_two_factors_filter_view layout: a LinearLayout root and seven required
 * views. These are a FlexboxLayout container plus, for each of a left and a right side, a
 * FlexboxLayout, an indicator TextView and a label TextView. Inflation and direct binding both go
 * through bind, which searches the ids in declaration order. It either throws on the first missing
 * id or hands all seven views to the private constructor. The fields are final, so a binding keeps
 * pointing at the views it found even if the hierarchy changes later.
 */
package dordetra.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import jumpforward.feature.dordetra.R;

public final class DordeTraTwoFactorsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up under filter_container, the one id in this layout written with an underscore; the
   * other ids use camel case.
   */
  @NonNull
  public final FlexboxLayout filterContainer;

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

  private DordeTraTwoFactorsFilterBinding(@NonNull LinearLayout root,
      @NonNull FlexboxLayout filterContainer, @NonNull FlexboxLayout filterLeft,
      @NonNull TextView filterLeftIndicator, @NonNull TextView filterLeftLabel,
      @NonNull FlexboxLayout filterRight, @NonNull TextView filterRightIndicator,
      @NonNull TextView filterRightLabel) {
    this.root = root;
    this.filterContainer = filterContainer;
    this.filterLeft = filterLeft;
    this.filterLeftIndicator = filterLeftIndicator;
    this.filterLeftLabel = filterLeftLabel;
    this.filterRight = filterRight;
    this.filterRightIndicator = filterRightIndicator;
    this.filterRightLabel = filterRightLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DordeTraTwoFactorsFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DordeTraTwoFactorsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only shapes LayoutParams. It must be non-null if attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.comp_tickets_two_factors_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven searches in a fixed order decide which id is reported. Example: if filterRightIndicator
   * is absent, five searches succeed and the sixth returns null. The exception then names
   * filterRightIndicator even if filterRightLabel is missing too.
   */
  @NonNull
  public static DordeTraTwoFactorsFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.filter_container;
      FlexboxLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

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

      // rootView is cast to LinearLayout only after every search succeeds, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view message.
      return new DordeTraTwoFactorsFilterBinding((LinearLayout) rootView, filterContainer,
          filterLeft, filterLeftIndicator, filterLeftLabel, filterRight, filterRightIndicator,
          filterRightLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
