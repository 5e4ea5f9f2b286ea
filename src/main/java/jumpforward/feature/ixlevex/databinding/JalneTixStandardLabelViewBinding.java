/*
 * Wraps the athlete card standard label layout and binds only its label_value TextView under a
 * LinearLayout root. inflate creates the view, and bind looks up the one child and throws with its
 * resource name if it is absent.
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

public final class JalneTixStandardLabelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelValue;

  private JalneTixStandardLabelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelValue) {
    this.rootView = rootView;
    this.labelValue = labelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneTixStandardLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixStandardLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; attaching is done by addView below.
    View root = inflater.inflate(R.layout.athlete_card_standard_label_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneTixStandardLabelViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.label_value;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        // Jumps past the return to the throw with id still set to label_value.
        break missingId;
      }

      // Casts the root to LinearLayout; another root type fails with ClassCastException.
      return new JalneTixStandardLabelViewBinding((LinearLayout) rootView, labelValue);
    }
    // Resolves the id to its full resource name, so the message ends in id/label_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
