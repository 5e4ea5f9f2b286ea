/*
 * Binds the fragment_signin_enter_new_password layout, keeping its six views as final fields: two
 * QuestionEditText inputs for the new password and its repeat, a change-password button, an error
 * text view, a back text view and a temporary-password message. inflate builds the tree and
 * delegates to bind. bind checks the six ids one after another and constructs the binding only
 * after all are found. The root is expected to be a LinearLayout.
 */
package jumpforward.feature.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.signin.R;
import jumpforward.foundation.resources.widget.QuestionEditText;

public final class FragmentSigninEnterNewPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final TextView errorMessageTextView;

  /**
   * Input for the new password; repeatNewPassword below is the second entry of the same value.
   */
  @NonNull
  public final QuestionEditText newPassword;

  @NonNull
  public final QuestionEditText repeatNewPassword;

  @NonNull
  public final TextView temporaryPasswordMessage;

  private FragmentSigninEnterNewPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTextView, @NonNull Button changePasswordButton,
      @NonNull TextView errorMessageTextView, @NonNull QuestionEditText newPassword,
      @NonNull QuestionEditText repeatNewPassword, @NonNull TextView temporaryPasswordMessage) {
    this.rootView = rootView;
    this.backTextView = backTextView;
    this.changePasswordButton = changePasswordButton;
    this.errorMessageTextView = errorMessageTextView;
    this.newPassword = newPassword;
    this.repeatNewPassword = repeatNewPassword;
    this.temporaryPasswordMessage = temporaryPasswordMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninEnterNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the returned root is not yet in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninEnterNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, because attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_enter_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninEnterNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null. The first missing view, in the order
    // back, button, error, new, repeat, message, is the one reported; later views are not checked.
    missingId: {
      id = R.id.back_text_view;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.change_password_button;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.new_password;
      QuestionEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.repeat_new_password;
      QuestionEditText repeatNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPassword == null) {
        break missingId;
      }

      id = R.id.temporary_password_message;
      TextView temporaryPasswordMessage = ViewBindings.findChildViewById(rootView, id);
      if (temporaryPasswordMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSigninEnterNewPasswordBinding((LinearLayout) rootView, backTextView,
          changePasswordButton, errorMessageTextView, newPassword, repeatNewPassword,
          temporaryPasswordMessage);
    }
    // The numeric id left by the break is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
