/*
 * Wraps the inadequate-notice dialog layout and exposes its cancel and submit buttons, a free-text
 * reason field, and a reason option button with its title text. Callers either inflate
 * dialog_fragment_inadequate_notice through inflate or hand an already inflated view to bind. In
 * both cases the binding holds non-null references to all five children.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.zentezo.R;

public final class InadequateNoticeDialogBinding implements RootViewProvider {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final Button reasonOptionButton;

  @NonNull
  public final TextView reasonOptionTitle;

  @NonNull
  public final Button submitButton;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded. The three
   * view types repeat (two Buttons), so argument order decides which button lands in which field.
   */
  private InadequateNoticeDialogBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
      @NonNull EditText reasonInput, @NonNull Button reasonOptionButton,
      @NonNull TextView reasonOptionTitle, @NonNull Button submitButton) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.reasonInput = reasonInput;
    this.reasonOptionButton = reasonOptionButton;
    this.reasonOptionTitle = reasonOptionTitle;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in the order cancel, reason input, option button, option title, submit, and id
   * holds the one last tried. If the title and submit views are both missing, the message names
   * inadequateNoticeReasonOptionTitle. The root must be a LinearLayout.
   */
  @NonNull
  public static InadequateNoticeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The label shares its name with the String declared after the block. Labels and variables
    // live in separate namespaces, so both compile.
    missingId: {
      id = R.id.inadequateNoticeCancel;
      Button cancelButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonInput;
      EditText reasonInput = ViewFinder.findViewByIdRecursive(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionButton;
      Button reasonOptionButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (reasonOptionButton == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionTitle;
      TextView reasonOptionTitle = ViewFinder.findViewByIdRecursive(rootView, id);
      if (reasonOptionTitle == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeSubmit;
      Button submitButton = ViewFinder.findViewByIdRecursive(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new InadequateNoticeDialogBinding((LinearLayout) rootView, cancelButton, reasonInput,
          reasonOptionButton, reasonOptionTitle, submitButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InadequateNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. addView runs after inflation so that bind
   * receives the dialog's root.
   */
  @NonNull
  public static InadequateNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_inadequate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
