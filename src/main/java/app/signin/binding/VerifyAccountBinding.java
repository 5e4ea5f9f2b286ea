/*
 * Binds the sign-in account verification layout to typed fields for its account entry field,
 * continue button and error text. Both inflate overloads end in bind, which finds each child by ID
 * under the given root and builds an immutable holder, or throws naming the first ID it could not
 * find.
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


public final class VerifyAccountBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final QuestionEditText accountEditText;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final TextView errorMessageTextView;

    /**
     * Private, so instances come only from bind, after every argument has been checked non-null.
     */
    private VerifyAccountBinding(@NonNull LinearLayout root, @NonNull QuestionEditText accountEditText, @NonNull Button continueButton, @NonNull TextView errorMessageTextView) {
        this.root = root;
        this.accountEditText = accountEditText;
        this.continueButton = continueButton;
        this.errorMessageTextView = errorMessageTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks the children up in a fixed order and stops at the first absent one, so a layout
     * lacking both continue_button and error_message_text_view is reported as missing
     * continue_button. A found view of the wrong class fails at its cast with ClassCastException
     * instead.
     */
    @NonNull
    public static VerifyAccountBinding bind(@NonNull View view) {
        // id keeps the last looked-up view, so it names the missing one on failure
        int id;
        id = R.id.account_edit_text;
        QuestionEditText accountEditText = (QuestionEditText) ViewFinder.findViewByIdRecursive(view, id);
        if (accountEditText != null) {
            id = R.id.continue_button;
            Button continueButton = (Button) ViewFinder.findViewByIdRecursive(view, id);
            if (continueButton != null) {
                id = R.id.error_message_text_view;
                TextView errorMessageTextView = (TextView) ViewFinder.findViewByIdRecursive(view, id);
                if (errorMessageTextView != null) {
                    // The view passed in must itself be a LinearLayout; any other root type fails
                    // this cast, and only after all three children were found.
                    return new VerifyAccountBinding((LinearLayout) view, accountEditText, continueButton, errorMessageTextView);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that parent only supplies layout params for the
        // root; attaching happens by hand next, and passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_signin_verify_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
