/*
 * Holds typed references to the views of the convert confirmation popup layout, so callers reach
 * its dropdown, labels, buttons and progress frame without searching for them. Both inflate
 * overloads create the layout and pass its root to bind. Bind finds each child by ID, throws a
 * NullPointerException naming the first one that is absent, and otherwise builds the instance
 * through the private constructor. Each field is set once there and then points at the same view
 * object for the life of the binding.
 */
package app.coach.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import jumpforward.feature.coach.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConvertConfirmationPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner academicYearDropdown;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView crossClose;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LinearLayout popupWindowLayout;

  /**
   * A child frame found by its own ID; it is a different object from the root frame that getRoot
   * returns, although both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so instances come only from bind, and only after every view has passed its null
   * check.
   */
  private ConvertConfirmationPopupBinding(@NonNull FrameLayout rootView,
      @NonNull Spinner academicYearDropdown, @NonNull TextView cancelButton,
      @NonNull TextView crossClose, @NonNull TextView messageLabel, @NonNull TextView nameLabel,
      @NonNull LinearLayout popupWindowLayout, @NonNull FrameLayout progress,
      @NonNull TextView submitButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.academicYearDropdown = academicYearDropdown;
    this.cancelButton = cancelButton;
    this.crossClose = crossClose;
    this.messageLabel = messageLabel;
    this.nameLabel = nameLabel;
    this.popupWindowLayout = popupWindowLayout;
    this.progress = progress;
    this.submitButton = submitButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConvertConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the layout parameters declared on the
    // layout's top view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because passing true would make inflate return the parent
    // instead of the layout's own top view, and bind needs that top view.
    View root = inflater.inflate(R.layout.convert_confirmation_popup_window, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertConfirmationPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that failed. For
      // example, if the dropdown is found but cancel_button is not, id still holds
      // R.id.cancel_button when the block is left.
      id = R.id.academic_year_dropdown;
      Spinner academicYearDropdown = ViewBindings.findChildViewById(rootView, id);
      if (academicYearDropdown == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cross_close;
      TextView crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.popup_window_layout;
      LinearLayout popupWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // This cast runs only after all nine children are found; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ConvertConfirmationPopupBinding((FrameLayout) rootView, academicYearDropdown,
          cancelButton, crossClose, messageLabel, nameLabel, popupWindowLayout, progress,
          submitButton, titleLabel);
    }
    // getResourceName gives the full "package:id/entry" form, so a missing cancel button produces
    // a message ending in "id/cancel_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
