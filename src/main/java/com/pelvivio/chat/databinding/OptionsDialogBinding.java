/*
 * Inflates or wraps the options_dialog layout, holding its root LinearLayout, a cancel text view
 * and a LinearLayout content container. Both inflate overloads finish in bind, which requires both
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.pelvivio.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvivio.chat.R;

public final class OptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionsSheetCancel;

  @NonNull
  public final LinearLayout optionsSheetContent;

  private OptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionsSheetCancel, @NonNull LinearLayout optionsSheetContent) {
    this.rootView = rootView;
    this.optionsSheetCancel = optionsSheetCancel;
    this.optionsSheetContent = optionsSheetContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root correct layout parameters; any requested
    // attaching is done on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Cancel is checked before content, so a layout missing both reports only
    // options_sheet_cancel.
    missingId: {
      id = R.id.options_sheet_cancel;
      TextView optionsSheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (optionsSheetCancel == null) {
        break missingId;
      }

      id = R.id.options_sheet_content;
      LinearLayout optionsSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (optionsSheetContent == null) {
        break missingId;
      }

      return new OptionsDialogBinding((LinearLayout) rootView, optionsSheetCancel,
          optionsSheetContent);
    }
    // Resolves id, which holds whichever lookup failed, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
