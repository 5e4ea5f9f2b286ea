/*
 * Binds the sign-in password verification layout to typed fields: the password entry field, a
 * sign-in button, an error message, and back and forgotten-password text links. The inflate
 * overloads and direct callers all go through bind, which resolves each of the five children by ID
 * under the root and returns an immutable holder, or throws a NullPointerException naming the
 * first ID not found.
 */
package app.signin.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jumpforward.feature.signin.R;
import jumpforward.foundation.resources.widget.QuestionEditText;

import app.view.RootViewProvider;
import app.view.ViewFinder;


public final class VerifyPasswordBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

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

    private VerifyPasswordBinding(@NonNull LinearLayout root, @NonNull TextView backTextView,
            @NonNull TextView errorMessageTextView, @NonNull TextView forgetPasswordTextView,
            @NonNull QuestionEditText passwordEditText, @NonNull Button signInButton) {
        this.root = root;
        this.backTextView = backTextView;
        this.errorMessageTextView = errorMessageTextView;
        this.forgetPasswordTextView = forgetPasswordTextView;
        this.passwordEditText = passwordEditText;
        this.signInButton = signInButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Lookups go back_text_view, error_message_text_view, forget_password_text_view,
     * password_edit_text, then sign_in_button; the first null ends the search, so with the first
     * and last both missing only back_text_view is reported. Each result is cast to its declared
     * widget class, so a view with the right ID but another type throws ClassCastException.
     */
    @NonNull
    public static VerifyPasswordBinding bind(@NonNull View view) {
        // id keeps the last looked-up view, so it names the missing one on failure
        int id;
        id = R.id.back_text_view;
        TextView backTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
        if (backTextView != null) {
            id = R.id.error_message_text_view;
            TextView errorMessageTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (errorMessageTextView != null) {
                id = R.id.forget_password_text_view;
                TextView forgetPasswordTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
                if (forgetPasswordTextView != null) {
                    id = R.id.password_edit_text;
                    QuestionEditText passwordEditText = (QuestionEditText) ViewFinder.findViewByIdRecursive(view, id);
                    if (passwordEditText != null) {
                        id = R.id.sign_in_button;
                        Button signInButton = (Button) ViewFinder.findViewByIdRecursive(view, id);
                        if (signInButton != null) {
                            // The root view must be a LinearLayout, since the holder exposes it
                            // with that type through getRoot.
                            return new VerifyPasswordBinding((LinearLayout) view, backTextView, errorMessageTextView, forgetPasswordTextView, passwordEditText, signInButton);
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name for a readable message; this runs only when
        // some lookup returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, when given, only provides layout params here; attaching is done separately
        // below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_signin_verify_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
