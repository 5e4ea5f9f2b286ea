/*
 * Wraps the athlete card tag label layout and binds only its tag_value TextView under a
 * LinearLayout root. inflate builds the view, and bind finds that one child or throws, naming it.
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

public final class JalneTixTagLabelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagValue;

  private JalneTixTagLabelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagValue) {
    this.rootView = rootView;
    this.tagValue = tagValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneTixTagLabelViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixTagLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.athlete_card_tag_label_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneTixTagLabelViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.tag_value;
      TextView tagValue = ViewBindings.findChildViewById(rootView, id);
      if (tagValue == null) {
        // Leaves id set to tag_value and skips the return, so the throw below names that view.
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException.
      return new JalneTixTagLabelViewBinding((LinearLayout) rootView, tagValue);
    }
    // getResourceName gives the package:type/entry form, ending in id/tag_value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
