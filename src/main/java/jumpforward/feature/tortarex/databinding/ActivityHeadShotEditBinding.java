/*
 * Holds typed references to the head-shot edit screen: a RoundImageClipView for the image, plus
 * cancel, select and title TextViews under a ConstraintLayout root. Both inflate overloads lead
 * into bind, which looks up the four views in a fixed order. It either builds the holder or
 * throws, naming the first missing id. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.RoundImageClipView;

public final class ActivityHeadShotEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RoundImageClipView imageCropView;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final TextView titleLabel;

  private ActivityHeadShotEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull RoundImageClipView imageCropView,
      @NonNull TextView selectButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.imageCropView = imageCropView;
    this.selectButton = selectButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadShotEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadShotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated root instead of the parent.
    // Attaching happens in the next step only if asked.
    View root = inflater.inflate(R.layout.activity_head_shot_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadShotEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, crop view, select, title. The first null breaks out with id set to that
    // view's resource, so later views are never searched.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Example: if cancel_button is found but image_crop_view is not, id is left at
      // R.id.image_crop_view and the exception names that resource.
      id = R.id.image_crop_view;
      RoundImageClipView imageCropView = ViewBindings.findChildViewById(rootView, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ActivityHeadShotEditBinding((ConstraintLayout) rootView, cancelButton,
          imageCropView, selectButton, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
