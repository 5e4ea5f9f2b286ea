package jumpforward.feature.signin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.signin.R;

/**
 * Binds the fragment_signin_send_code layout: four text views for email, mobile, already-have-code
 * and sign-in, under a LinearLayout root. The inflate overloads build the tree from the layout and
 * call bind. bind requires all four children and stops at the first one missing, throwing a
 * NullPointerException that names it.
 */
public final class FragmentSigninSendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyHaveCode;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView viaEmail;

  @NonNull
  public final TextView viaMobile;

  private FragmentSigninSendCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyHaveCode, @NonNull TextView signIn, @NonNull TextView viaEmail,
      @NonNull TextView viaMobile) {
    this.rootView = rootView;
    this.alreadyHaveCode = alreadyHaveCode;
    this.signIn = signIn;
    this.viaEmail = viaEmail;
    this.viaMobile = viaMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. The explicit addView below attaches it
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_signin_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninSendCodeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order already_have_code, sign_in, via_email, via_mobile. If via_email and
    // via_mobile are both absent, only via_email is reported, because the break leaves the block
    // at the first failure.
    missingId: {
      id = R.id.already_have_code;
      TextView alreadyHaveCode = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveCode == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.via_email;
      TextView viaEmail = ViewBindings.findChildViewById(rootView, id);
      if (viaEmail == null) {
        break missingId;
      }

      id = R.id.via_mobile;
      TextView viaMobile = ViewBindings.findChildViewById(rootView, id);
      if (viaMobile == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The LinearLayout cast throws ClassCastException
      // for any other root type.
      return new FragmentSigninSendCodeBinding((LinearLayout) rootView, alreadyHaveCode, signIn,
          viaEmail, viaMobile);
    }
    // The last id assigned before the break names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
