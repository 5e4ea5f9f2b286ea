/*
 * Binds the forgot-password layout: inflate builds the tree, and bind finds four required child
 * views (back link, continue button, email field, error text) under a LinearLayout root. Both
 * entry points go through bind, which throws a NullPointerException naming the first missing id,
 * so a returned binding has every field set.
 */
package app.signin.binding;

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

public final class ForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView back;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final QuestionEditText emailAddress;

    @NonNull
    public final TextView errorMessage;

    /**
     * Reached only from bind after each view was found, so no field is null.
     */
    private ForgotPasswordBinding(@NonNull LinearLayout root, @NonNull TextView back,
            @NonNull Button continueButton, @NonNull QuestionEditText emailAddress,
            @NonNull TextView errorMessage) {
        this.root = root;
        this.back = back;
        this.continueButton = continueButton;
        this.emailAddress = emailAddress;
        this.errorMessage = errorMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens separately below, so the
        // view is never added twice.
        View root = inflater.inflate(R.layout.fragment_signin_forgot_password, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForgotPasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Ids are checked in this order: back, continue, email, error. If both email_address
            // and the error text are absent, only email_address is reported.
            id = R.id.back_text_view;
            TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.continue_button;
            Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.email_address;
            QuestionEditText emailAddress = (QuestionEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailAddress == null) {
                break missingId;
            }

            id = R.id.error_message_text_view;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // Casting the root to LinearLayout fails with ClassCastException if the layout root is
            // of another type.
            return new ForgotPasswordBinding((LinearLayout) rootView, back, continueButton,
                    emailAddress, errorMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
