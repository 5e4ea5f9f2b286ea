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

/**
 * Binds the fragment_signin_verify_account layout: a QuestionEditText account input, a continue
 * button and an error text view under a LinearLayout root. Both inflate overloads turn the layout
 * into a view tree and delegate to bind. bind resolves the three children in order and returns the
 * binding only when all exist; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
public final class FragmentSigninVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuestionEditText accountEditText;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView errorMessageTextView;

  private FragmentSigninVerifyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull QuestionEditText accountEditText, @NonNull Button continueButton,
      @NonNull TextView errorMessageTextView) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.continueButton = continueButton;
    this.errorMessageTextView = errorMessageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only borrows the parent's layout params. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninVerifyAccountBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking here sends the failing id to the error path
    // after the block.
    missingId: {
      id = R.id.account_edit_text;
      QuestionEditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is some other type, even after
      // all three children are found.
      return new FragmentSigninVerifyAccountBinding((LinearLayout) rootView, accountEditText,
          continueButton, errorMessageTextView);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
