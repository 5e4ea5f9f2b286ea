/*
 * Binds the phone action sheet. `inflate` creates the tree from its layout and hands the root to
 * `bind`. `bind` resolves six children by id: the call, text and copy rows, the two row labels and
 * the cancel row. It stores them with the `LinearLayout` root in a final holder. Every lookup is
 * checked before construction, so a holder exists only when all six children were found. Otherwise
 * `bind` throws a `NullPointerException` carrying the resource name of the first one missing.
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

/**
 * Instances come only from `bind` or the `inflate` overloads, because the constructor is private;
 * each field is assigned once there.
 */
public final class BottomSheetPhoneActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callPhoneLayout;

  @NonNull
  public final TextView callPhoneTextView;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final LinearLayout copyPhoneLayout;

  @NonNull
  public final LinearLayout textPhoneLayout;

  @NonNull
  public final TextView textPhoneTextView;

  private BottomSheetPhoneActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callPhoneLayout,
      @NonNull TextView callPhoneTextView,
      @NonNull LinearLayout cancelButton,
      @NonNull LinearLayout copyPhoneLayout,
      @NonNull LinearLayout textPhoneLayout,
      @NonNull TextView textPhoneTextView) {
    this.rootView = rootView;
    this.callPhoneLayout = callPhoneLayout;
    this.callPhoneTextView = callPhoneTextView;
    this.cancelButton = cancelButton;
    this.copyPhoneLayout = copyPhoneLayout;
    this.textPhoneLayout = textPhoneLayout;
    this.textPhoneTextView = textPhoneTextView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in a fixed order: `call_phone`, `call_phone_text_view`, `cancel_button`,
   * `copy_phone`, `text_phone`, `text_phone_text_view`. If `copy_phone` and `text_phone` are both
   * absent, the message names `copy_phone` alone, since the labelled block exits at the first
   * null.
   */
  @NonNull
  public static BottomSheetPhoneActionBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.call_phone;
      LinearLayout callPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneLayout == null) {
        break missingId;
      }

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

      id = R.id.copy_phone;
      LinearLayout copyPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyPhoneLayout == null) {
        break missingId;
      }

      id = R.id.text_phone;
      LinearLayout textPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneLayout == null) {
        break missingId;
      }

      id = R.id.text_phone_text_view;
      TextView textPhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneTextView == null) {
        break missingId;
      }

      // The cast is reached only after all six lookups succeed. If the layout's top element is not
      // a `LinearLayout`, it fails here with `ClassCastException` rather than with the
      // missing-view message.
      return new BottomSheetPhoneActionBinding((LinearLayout) rootView, callPhoneLayout, callPhoneTextView, cancelButton, copyPhoneLayout, textPhoneLayout, textPhoneTextView);
    }
    // The message holds the full resource name, for example one ending in `id/cancel_button` when
    // the cancel row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BottomSheetPhoneActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPhoneActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand when asked. With
    // `attachToParent` true, `parent` must not be null, or `addView` throws.
    View root = inflater.inflate(jumpforward.foundation.resources.R.layout.bottom_sheet_phone_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
