/*
 * Binds the head shot editing layout, whose root is a ConstraintLayout, to fields for its cancel
 * and select buttons, its title and its round image clip view. bind checks the four children one
 * after another and throws at the first missing one, naming its resource. The two inflate
 * overloads differ only in whether a parent is supplied. Every field is final and set once in the
 * private constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.RoundImageClipView;

/**
 * A view binding class for the layout "activity_head_shot_edit.xml".
 */
public final class HeadShotEditBinding implements RootViewProvider {

  /**
   * The ConstraintLayout that bind received; getRoot returns it.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final TextView cancelButton;

  @NonNull public final RoundImageClipView imageCropView;

  @NonNull public final TextView selectButton;

  @NonNull public final TextView titleLabel;

  private HeadShotEditBinding(@NonNull ConstraintLayout root, @NonNull TextView cancelButton,
      @NonNull RoundImageClipView imageCropView, @NonNull TextView selectButton,
      @NonNull TextView titleLabel) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.imageCropView = imageCropView;
    this.selectButton = selectButton;
    this.titleLabel = titleLabel;
  }

  @NonNull
  public static HeadShotEditBinding bind(@NonNull View view) {
    // Records which ID is being searched for, so the exception after the labeled block can name
    // it.
    int id;
    missingId: {
      id = R.ViewIds.cancel_button;
      TextView cancelButton = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.ViewIds.image_crop_view;
      // The found view is cast to RoundImageClipView; a view of another type under this ID throws
      // ClassCastException instead of the missing-view error.
      RoundImageClipView imageCropView = (RoundImageClipView) ViewFinder.findViewByIdRecursive(view, id);
      if (imageCropView == null) {
        break missingId;
      }

      id = R.ViewIds.select_button;
      TextView selectButton = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.ViewIds.title_label;
      TextView titleLabel = (TextView) ViewFinder.findViewByIdRecursive(view, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new HeadShotEditBinding((ConstraintLayout) view, cancelButton, imageCropView,
          selectButton, titleLabel);
    }
    // For example, if select_button is missing, id was last set to R.ViewIds.select_button, and
    // that ID's resource name is appended to the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeadShotEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadShotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; a true attachToParent adds it below and
    // requires a non-null parent.
    View view = inflater.inflate(R.layout.activity_head_shot_edit, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
