/*
 * Binds the dialog_fragment_inadequate_notice layout. Its LinearLayout root holds cancel and
 * submit buttons, a reason text input, and a reason option button with its title. inflate builds
 * the tree and hands it to bind. bind looks up the five children by id in a fixed order and wraps
 * them in a holder with final fields. If any child is absent, binding stops at that child with a
 * NullPointerException that names its resource, so a returned holder never contains a null view.
 */
package app.calendar.binding;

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

  private DialogFragmentInadequateNoticeBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button cancelButton,
      @NonNull EditText reasonInput,
      @NonNull Button reasonOptionButton,
      @NonNull TextView reasonOptionTitle,
      @NonNull Button submitButton) {
    this.root = rootView;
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

  @NonNull
  public static DialogFragmentInadequateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params during inflation. The explicit add that
    // follows runs only for a true attachToParent, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_inadequate_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInadequateNoticeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so when a null result breaks out of the block, the
    // error path reports exactly the view that was missing. For example, an absent reason input
    // leaves id at inadequateNoticeReasonInput.
    missingId: {
      id = R.id.inadequateNoticeCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonInput;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionButton;
      Button reasonOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonOptionButton == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeReasonOptionTitle;
      TextView reasonOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonOptionTitle == null) {
        break missingId;
      }

      id = R.id.inadequateNoticeSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This line is reached only when all five lookups have returned views; the root must be a
      // LinearLayout for the cast to succeed.
      return new DialogFragmentInadequateNoticeBinding(
          (LinearLayout) rootView,
          cancelButton,
          reasonInput,
          reasonOptionButton,
          reasonOptionTitle,
          submitButton);
    }
    // The failed id is turned into its package, type and entry name and used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
