package jumpforward.feature.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.signin.R;

/**
 * Binds the fragment_signin_reset_password_success layout, whose only required child is the
 * go-to-sign-in button under a LinearLayout root. inflate creates the tree and bind looks up that
 * one button.
 */
public final class FragmentSigninResetPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button goToSignInButton;

  private FragmentSigninResetPasswordSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button goToSignInButton) {
    this.rootView = rootView;
    this.goToSignInButton = goToSignInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninResetPasswordSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_signin_reset_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninResetPasswordSuccessBinding bind(@NonNull View rootView) {
    // With a single required view the check is inline instead of inside a labeled block, but the
    // failure behaves the same: a NullPointerException naming the id.
    int id = R.id.go_to_sign_in_button;
    Button goToSignInButton = ViewBindings.findChildViewById(rootView, id);
    if (goToSignInButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is cast to LinearLayout; another root type throws ClassCastException.
    return new FragmentSigninResetPasswordSuccessBinding((LinearLayout) rootView,
        goToSignInButton);
  }
}
