/*
 * Gives typed access to the five required child views of
 * R.layout.dialog_fragment_inadequate_notice and to its LinearLayout root. inflate builds the view
 * tree and passes it to bind, which looks up each child by id and wraps them all in one instance
 * with final fields. bind fails fast with a NullPointerException naming the first id it cannot
 * find, so a caller gets either a fully populated binding or an exception.
 */
package jumpforward.feature.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.calendar.R;

public final class DialogFragmentInadequateNoticeBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button inadequateNoticeCancel;

  @NonNull
  public final EditText inadequateNoticeReasonInput;

  @NonNull
  public final Button inadequateNoticeReasonOptionButton;

  @NonNull
  public final TextView inadequateNoticeReasonOptionTitle;

  @NonNull
  public final Button inadequateNoticeSubmit;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private DialogFragmentInadequateNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull Button inadequateNoticeCancel, @NonNull EditText inadequateNoticeReasonInput,
      @NonNull Button inadequateNoticeReasonOptionButton,
      @NonNull TextView inadequateNoticeReasonOptionTitle,
      @NonNull Button inadequateNoticeSubmit) {
    this.rootView = rootView;
    this.inadequateNoticeCancel = inadequateNoticeCancel;
    this.inadequateNoticeReasonInput = inadequateNoticeReasonInput;
    this.inadequateNoticeReasonOptionButton = inadequateNoticeReasonOptionButton;
    this.inadequateNoticeReasonOptionTitle = inadequateNoticeReasonOptionTitle;
    this.inadequateNoticeSubmit = inadequateNoticeSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params for
   * the root. The root is added by hand only when attachToParent is true, and bind runs on it in
   * both cases.
   */
  @NonNull
  public static DialogFragmentInadequateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_inadequate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id holding the first missing view's id. For example, if the reason input is absent,
    // the cancel lookup has succeeded, the three later lookups never run, and the message names
    // inadequateNoticeReasonInput.
    missingId: {
      id = R.id.inadequateNoticeCancel;
      Button inadequateNoticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeCancel == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonInput;
      EditText inadequateNoticeReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeReasonInput == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionButton;
      Button inadequateNoticeReasonOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeReasonOptionButton == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionTitle;
      TextView inadequateNoticeReasonOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeReasonOptionTitle == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeSubmit;
      Button inadequateNoticeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (inadequateNoticeSubmit == null) {
        break missingId;
      }

      return new DialogFragmentInadequateNoticeBinding((LinearLayout) rootView,
          inadequateNoticeCancel, inadequateNoticeReasonInput, inadequateNoticeReasonOptionButton,
          inadequateNoticeReasonOptionTitle, inadequateNoticeSubmit);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
