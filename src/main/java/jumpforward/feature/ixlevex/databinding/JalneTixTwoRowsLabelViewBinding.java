/*
 * Wraps the athlete card two-row label layout and holds typed references to a name TextView and a
 * value TextView under a LinearLayout root. Both inflate overloads reach bind, which finds
 * label_name and then label_value. bind throws, naming the first of the two that is missing.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;

public final class JalneTixTwoRowsLabelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelValue;

  private JalneTixTwoRowsLabelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelName, @NonNull TextView labelValue) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.labelValue = labelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneTixTwoRowsLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixTwoRowsLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.athlete_card_two_rows_label_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneTixTwoRowsLabelViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_value;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        // Reached only after label_name was found, so the exception names label_value only when it
        // alone is absent or label_name is present.
        break missingId;
      }

      // Casts the root to LinearLayout; another root type fails with ClassCastException.
      return new JalneTixTwoRowsLabelViewBinding((LinearLayout) rootView, labelName, labelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
