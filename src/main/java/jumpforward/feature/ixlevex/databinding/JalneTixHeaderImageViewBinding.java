/*
 * Wraps the athlete card header image layout and holds a typed reference to its RoundedImageView
 * head shot beside the LinearLayout root. inflate creates the view and bind looks up the single
 * required child. bind throws with the child's resource name if it is absent.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.ixlevex.R;

public final class JalneTixHeaderImageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView headShot;

  private JalneTixHeaderImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView headShot) {
    this.rootView = rootView;
    this.headShot = headShot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneTixHeaderImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixHeaderImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.athlete_card_header_image_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneTixHeaderImageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.head_shot;
      RoundedImageView headShot = ViewBindings.findChildViewById(rootView, id);
      if (headShot == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException
      // here.
      return new JalneTixHeaderImageViewBinding((LinearLayout) rootView, headShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
