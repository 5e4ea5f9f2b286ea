/*
 * Wraps the athlete card social media layout and holds typed references to an ImageView and a
 * value TextView under a LinearLayout root. inflate builds the view and hands it to bind, which
 * finds image_view and then label_value. bind throws, naming the first of the two that is missing.
 */
package jumpforward.feature.ixlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.ixlevex.R;

public final class JalneTixSocialMediaViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelValue;

  private JalneTixSocialMediaViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView labelValue) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelValue = labelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalneTixSocialMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalneTixSocialMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params; attaching is left to addView below.
    View root = inflater.inflate(R.layout.athlete_card_social_media_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalneTixSocialMediaViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_value;
      TextView labelValue = ViewBindings.findChildViewById(rootView, id);
      if (labelValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException.
      return new JalneTixSocialMediaViewBinding((LinearLayout) rootView, imageView, labelValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
