/*
 * Binds the fragment_signin_forgot_password layout: an email input, a continue button, an error
 * text view and a back text view under a LinearLayout root. The inflate overloads produce the view
 * tree and pass it to bind. bind verifies all four children exist before building the binding;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragmentSigninForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTextView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final QuestionEditText emailAddress;

  @NonNull
  public final TextView errorMessageTextView;

  private FragmentSigninForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backTextView, @NonNull Button continueButton,
      @NonNull QuestionEditText emailAddress, @NonNull TextView errorMessageTextView) {
    this.rootView = rootView;
    this.backTextView = backTextView;
    this.continueButton = continueButton;
    this.emailAddress = emailAddress;
    this.errorMessageTextView = errorMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root is added explicitly below, only when attachToParent is true;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path. A break carries the current id there, so the
    // message names the view that was not found.
    missingId: {
      id = R.id.back_text_view;
      TextView backTextView = ViewBindings.findChildViewById(rootView, id);
      if (backTextView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.email_address;
      QuestionEditText emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      // Cast of the root to LinearLayout; a different root type throws ClassCastException after
      // all four lookups pass.
      return new FragmentSigninForgotPasswordBinding((LinearLayout) rootView, backTextView,
          continueButton, emailAddress, errorMessageTextView);
    }
    // Resolves the failing id to a readable name such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
