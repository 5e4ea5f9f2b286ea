/*
 * Binds the views of the activity_change_password layout to typed fields, so callers can reach
 * them without looking each one up. inflate builds the view tree and passes its root to bind. bind
 * resolves seven required child IDs in a fixed order and returns a binding that holds all of them,
 * or throws naming the first ID it could not find. Every field is final and set once by the
 * private constructor, so a binding always reflects the one tree it was built from.
 */
package jumpforward.feature.fenrovan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jumpforward.feature.fenrovan.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is reachable only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final TextInputEditText confirmPwdInput;

  @NonNull
  public final TextInputLayout confirmPwdLayout;

  @NonNull
  public final TextInputEditText newPwdInput;

  @NonNull
  public final TextInputLayout newPwdLayout;

  @NonNull
  public final TextInputEditText oldPwdInput;

  @NonNull
  public final TextInputLayout oldPwdLayout;

  /**
   * Private, so that instances can come only from bind, after every lookup has found its view.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePasswordButton, @NonNull TextInputEditText confirmPwdInput,
      @NonNull TextInputLayout confirmPwdLayout, @NonNull TextInputEditText newPwdInput,
      @NonNull TextInputLayout newPwdLayout, @NonNull TextInputEditText oldPwdInput,
      @NonNull TextInputLayout oldPwdLayout) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.confirmPwdInput = confirmPwdInput;
    this.confirmPwdLayout = confirmPwdLayout;
    this.newPwdInput = newPwdInput;
    this.newPwdLayout = newPwdLayout;
    this.oldPwdInput = oldPwdInput;
    this.oldPwdLayout = oldPwdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload passes
      // false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.confirmPwdInput;
      TextInputEditText confirmPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdInput == null) {
        break missingId;
      }

      id = R.id.confirmPwdLayout;
      TextInputLayout confirmPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLayout == null) {
        break missingId;
      }

      id = R.id.newPwdInput;
      TextInputEditText newPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (newPwdInput == null) {
        break missingId;
      }

      id = R.id.newPwdLayout;
      TextInputLayout newPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPwdLayout == null) {
        break missingId;
      }

      id = R.id.oldPwdInput;
      TextInputEditText oldPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdInput == null) {
        break missingId;
      }

      id = R.id.oldPwdLayout;
      TextInputLayout oldPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPwdLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, changePasswordButton,
          confirmPwdInput, confirmPwdLayout, newPwdInput, newPwdLayout, oldPwdInput, oldPwdLayout);
    }
    // Reached only through a break. getResourceName turns the int into a readable name, giving for
    // example "Missing required view with ID: <package>:id/newPwdInput" when the new-password
    // field is absent. Only the first missing view, in lookup order, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
