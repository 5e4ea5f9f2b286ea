/*
 * Binds the bottom_sheet_email_action layout, a LinearLayout root holding two TextViews and three
 * LinearLayouts, each kept in a final public field. inflate always builds the view tree first and
 * then calls bind, so bind is the one place where required children are checked. A binding
 * returned from either factory path therefore has every field non-null.
 */
package app.ui.binding3;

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

public final class BottomSheetEmailActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView callPhoneTextView;

  @NonNull
  public final LinearLayout cancelButton;

  /**
   * Filled from the send_email_jump_forward id, so the field name does not match the id it is
   * looked up by.
   */
  @NonNull
  public final LinearLayout sendEmailInApp;

  @NonNull
  public final LinearLayout sendEmailNative;

  @NonNull
  public final TextView textPhoneTextView;

  private BottomSheetEmailActionBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView callPhoneTextView, @NonNull LinearLayout cancelButton,
      @NonNull LinearLayout sendEmailInApp, @NonNull LinearLayout sendEmailNative,
      @NonNull TextView textPhoneTextView) {
    this.rootLayout = rootLayout;
    this.callPhoneTextView = callPhoneTextView;
    this.cancelButton = cancelButton;
    this.sendEmailInApp = sendEmailInApp;
    this.sendEmailNative = sendEmailNative;
    this.textPhoneTextView = textPhoneTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomSheetEmailActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEmailActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends its layout params.
    // When attachToParent is true, parent must be non-null or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_email_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEmailActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in field order and stop at the first null, so only one missing view is ever
    // reported: with both cancel_button and send_email_native absent, the message names
    // cancel_button.
    missingId: {
      id = R.id.call_phone_text_view;
      TextView callPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneTextView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      LinearLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.send_email_jump_forward;
      LinearLayout sendEmailInApp = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailInApp == null) {
        break missingId;
      }

      id = R.id.send_email_native;
      LinearLayout sendEmailNative = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailNative == null) {
        break missingId;
      }

      id = R.id.text_phone_text_view;
      TextView textPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneTextView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException even
      // when every child was found.
      return new BottomSheetEmailActionBinding((LinearLayout) rootView, callPhoneTextView,
          cancelButton, sendEmailInApp, sendEmailNative, textPhoneTextView);
    }
    // Resolves the numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
