/*
 * Binds the permission_popup_window layout, a LinearLayout root with titleLabel, messageLabel,
 * crossClose and settingButton text views and a nested popupWindowLayout, each exposed as a final
 * field. The inflate overloads create the tree and defer to bind, which looks up all five children
 * in a fixed order and throws on the first one missing. bind also serves views inflated elsewhere.
 */
package jumpforward.foundation.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class PermissionPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView crossClose;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final LinearLayout popupWindowLayout;

  @NonNull
  public final TextView settingButton;

  @NonNull
  public final TextView titleLabel;

  private PermissionPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView crossClose, @NonNull TextView messageLabel,
      @NonNull LinearLayout popupWindowLayout, @NonNull TextView settingButton,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.crossClose = crossClose;
    this.messageLabel = messageLabel;
    this.popupWindowLayout = popupWindowLayout;
    this.settingButton = settingButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. It is added to parent afterwards
    // only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.permission_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPopupWindowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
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

      // Unlike the root, popupWindowLayout is looked up as a child, so the layout must contain a
      // separate LinearLayout with this id.
      id = R.id.popup_window_layout;
      LinearLayout popupWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowLayout == null) {
        break missingId;
      }

      id = R.id.setting_button;
      TextView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // All five lookups have succeeded here; the root cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new PermissionPopupWindowBinding((LinearLayout) rootView, crossClose, messageLabel,
          popupWindowLayout, settingButton, titleLabel);
    }
    // With every child missing, id still holds R.id.cross_close, the first one checked, so only
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
