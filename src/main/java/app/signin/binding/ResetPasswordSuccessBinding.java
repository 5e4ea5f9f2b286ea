/*
 * Binds the reset-success layout, a LinearLayout root holding one required button, reached through
 * inflate or bind.
 */
package app.signin.binding;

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

public final class ResetPasswordSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button goToSignInButton;

    private ResetPasswordSuccessBinding(@NonNull LinearLayout root,
            @NonNull Button goToSignInButton) {
        this.root = root;
        this.goToSignInButton = goToSignInButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResetPasswordSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params; the add happens below, so it isn't
        // done twice.
        View root = inflater.inflate(R.layout.fragment_signin_reset_password_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResetPasswordSuccessBinding bind(@NonNull View rootView) {
        // With a single view there is no labelled block: a missing go_to_sign_in_button throws at
        // once, with the message naming its resource.
        int id = R.id.go_to_sign_in_button;
        Button goToSignInButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (goToSignInButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ResetPasswordSuccessBinding((LinearLayout) rootView, goToSignInButton);
    }
}
