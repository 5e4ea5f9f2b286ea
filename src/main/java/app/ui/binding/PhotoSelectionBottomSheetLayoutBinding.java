/*
 * Binds a bottom sheet offering three photo actions: take a photo, select one, or cancel. Each is
 * a LinearLayout under a LinearLayout root. inflate creates the sheet from
 * photo_selection_bottom_sheet_layout, and bind resolves the three actions by ID, throwing with
 * the resource name of the first one missing.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;


import jumpforward.feature.tortarex.R;

public final class PhotoSelectionBottomSheetLayoutBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout acting as the cancel control rather than a Button. Any click listener is
   * attached outside this class.
   */
  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final LinearLayout selectPhoto;

  @NonNull
  public final LinearLayout takePhoto;

  private PhotoSelectionBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelButton, @NonNull LinearLayout selectPhoto,
      @NonNull LinearLayout takePhoto) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.selectPhoto = selectPhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_selection_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSelectionBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order cancel, select, take, and the earliest absent view is the one reported.
    // If select_photo and take_photo are both absent, the message names select_photo.
    missingId: {
      id = R.id.cancel_button;
      LinearLayout cancelButton = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.select_photo;
      LinearLayout selectPhoto = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      LinearLayout takePhoto = (LinearLayout) ViewFinder.findViewByIdRecursive(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      return new PhotoSelectionBottomSheetLayoutBinding((LinearLayout) rootView, cancelButton,
          selectPhoto, takePhoto);
    }
    // Converts the integer ID into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
