/*
 * Gives typed access to the photo_selection_bottom_sheet_layout layout, whose LinearLayout root
 * holds two TextView options for selecting or taking a photo. inflate creates the view tree and
 * hands it to bind. bind verifies select_photo and then take_photo before wrapping both with the
 * root.
 */
package jumpforward.feature.tortarex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class PhotoSelectionBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectPhoto;

  @NonNull
  public final TextView takePhoto;

  /**
   * Private, reached only from bind once both options are found.
   */
  private PhotoSelectionBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectPhoto, @NonNull TextView takePhoto) {
    this.rootView = rootView;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSelectionBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. The view joins the parent solely through the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_selection_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSelectionBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.select_photo;
      TextView selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.take_photo;
      TextView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast to LinearLayout is done after both lookups, so a root of another type throws
      // ClassCastException here.
      return new PhotoSelectionBottomSheetLayoutBinding((LinearLayout) rootView, selectPhoto,
          takePhoto);
    }
    // A tree holding select_photo but not take_photo produces a message ending in take_photo's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
