/*
 * Binds the sign-in code verification layout to typed fields: a title, the code entry field, a
 * verify button, an error message, and two text links for choosing another method and for signing
 * in. Callers inflate it through either inflate overload or hand an existing view to bind. Each
 * path ends in bind, which finds every child by ID below the root and either builds the holder or
 * throws naming the first missing ID.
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


public final class VerifyCodeBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView chooseAnotherMethod;

    @NonNull
    public final TextView errorMessageTextView;

    @NonNull
    public final TextView signIn;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final QuestionEditText verificationCodeEditText;

    @NonNull
    public final Button verifyButton;

    /**
     * Private; the six children arrive here only from bind once each lookup returned non-null, so
     * every public field is set and never null afterwards.
     */
    private VerifyCodeBinding(@NonNull LinearLayout root, @NonNull TextView chooseAnotherMethod,
            @NonNull TextView errorMessageTextView, @NonNull TextView signIn,
            @NonNull TextView titleTextView, @NonNull QuestionEditText verificationCodeEditText,
            @NonNull Button verifyButton) {
        this.root = root;
        this.chooseAnotherMethod = chooseAnotherMethod;
        this.errorMessageTextView = errorMessageTextView;
        this.signIn = signIn;
        this.titleTextView = titleTextView;
        this.verificationCodeEditText = verificationCodeEditText;
        this.verifyButton = verifyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Six lookups run in declaration order, choose_another_method first and verify_button last,
     * each nested inside the previous success. If, say, only verify_button is absent, the five
     * earlier views are found, id ends as verify_button and the exception message names that
     * resource. A found view of the wrong class throws ClassCastException at its cast instead.
     */
    @NonNull
    public static VerifyCodeBinding bind(@NonNull View view) {
        // id keeps the last looked-up view, so it names the missing one on failure
        int id;
        id = R.id.choose_another_method;
        TextView chooseAnotherMethod = (TextView) ViewFinder.findViewByIdRecursive(view, id);
        if (chooseAnotherMethod != null) {
            id = R.id.error_message_text_view;
            TextView errorMessageTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
            if (errorMessageTextView != null) {
                id = R.id.sign_in;
                TextView signIn = (TextView) ViewFinder.findViewByIdRecursive(view, id);
                if (signIn != null) {
                    id = R.id.title_text_view;
                    TextView titleTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
                    if (titleTextView != null) {
                        id = R.id.verification_code;
                        QuestionEditText verificationCodeEditText = (QuestionEditText) ViewFinder.findViewByIdRecursive(view, id);
                        if (verificationCodeEditText != null) {
                            id = R.id.verify_button;
                            Button verifyButton = (Button) ViewFinder.findViewByIdRecursive(view, id);
                            if (verifyButton != null) {
                                // Requires the root view itself to be a LinearLayout; another root
                                // type fails here with ClassCastException.
                                return new VerifyCodeBinding((LinearLayout) view, chooseAnotherMethod, errorMessageTextView, signIn, titleTextView, verificationCodeEditText, verifyButton);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root by hand when asked, so attachToParent true
        // needs a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.fragment_signin_verify_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
