/*
 * Binds the password-entry sign-in layout, fragment_signin_verify_password, exposing three
 * TextViews, a QuestionEditText and a Button as fields. Callers go through inflate, which builds
 * the tree, or call bind directly on an existing view. bind finds the five IDs in a fixed order
 * and builds the binding only if all are present; otherwise it throws naming the first one not
 * found.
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

public final class FragmentSigninVerifyPasswordBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the supplied view to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final TextView forgetPasswordTextView;

  @NonNull
  public final QuestionEditText passwordEditText;

  @NonNull
  public final Button signInButton;

  /**
   * Reached only from bind, once all five views are found.
   */
  private FragmentSigninVerifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTextView, @NonNull TextView errorMessageTextView,
      @NonNull TextView forgetPasswordTextView, @NonNull QuestionEditText passwordEditText,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    this.backTextView = backTextView;
    this.errorMessageTextView = errorMessageTextView;
    this.forgetPasswordTextView = forgetPasswordTextView;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninVerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only informs layout params; adding the view is left to the
    // check below.
    View root = inflater.inflate(R.layout.fragment_signin_verify_password, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninVerifyPasswordBinding bind(@NonNull View rootView) {
    int id;
    // A break skips every later lookup. If password_edit_text is missing, sign_in_button is not
    // searched, and the error names password_edit_text.
    missingId: {
      id = R.id.back_text_view;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.forget_password_text_view;
      TextView forgetPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordTextView == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      QuestionEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSigninVerifyPasswordBinding((LinearLayout) rootView, backTextView,
          errorMessageTextView, forgetPasswordTextView, passwordEditText, signInButton);
    }
    // Turns the failing int ID into its resource name, for example "<package>:id/back_text_view",
    // and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
