/*
 * Binds the verification-code sign-in layout, fragment_signin_verify_code, to typed fields: four
 * TextViews, a QuestionEditText and a Button. inflate builds the tree and bind looks up the six
 * snake_case resource IDs, each stored under a camelCase field, so R.id.verification_code becomes
 * verificationCode. Construction happens only after all six are found. Otherwise bind throws with
 * the name of the first ID that failed.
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

public final class FragmentSigninVerifyCodeBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot and required by bind to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseAnotherMethod;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final QuestionEditText verificationCode;

  @NonNull
  public final Button verifyButton;

  /**
   * Private. Each argument has already been checked for null by bind.
   */
  private FragmentSigninVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseAnotherMethod, @NonNull TextView errorMessageTextView,
      @NonNull TextView signIn, @NonNull TextView titleTextView,
      @NonNull QuestionEditText verificationCode, @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.chooseAnotherMethod = chooseAnotherMethod;
    this.errorMessageTextView = errorMessageTextView;
    this.signIn = signIn;
    this.titleTextView = titleTextView;
    this.verificationCode = verificationCode;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses jumpforward.feature.signin.R, so the layout and IDs come from the sign-in module's
    // resources.
    View root = inflater.inflate(R.layout.fragment_signin_verify_code, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first failure breaks out of the block, so only one
    // missing ID is ever reported even if several are absent.
    missingId: {
      id = R.id.choose_another_method;
      TextView chooseAnotherMethod = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherMethod == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.verification_code;
      QuestionEditText verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSigninVerifyCodeBinding((LinearLayout) rootView, chooseAnotherMethod,
          errorMessageTextView, signIn, titleTextView, verificationCode, verifyButton);
    }
    // id still holds the failing lookup's ID. The message reads, for instance, "Missing required
    // view with ID: <package>:id/verify_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
