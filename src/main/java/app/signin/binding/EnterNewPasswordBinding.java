/*
 * Binds the new-password sign-in layout: inflate builds the view tree, and bind looks up six
 * required child views under a LinearLayout root and keeps them in final fields. Both paths end in
 * bind, so a layout that lacks any of those ids fails with a NullPointerException naming the first
 * missing id, never a half-filled binding. Callers read the public fields after construction, and
 * no view is looked up again later.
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

public final class EnterNewPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView back;

    @NonNull
    public final Button changePasswordButton;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final QuestionEditText newPassword;

    @NonNull
    public final QuestionEditText repeatNewPassword;

    @NonNull
    public final TextView temporaryPasswordMessage;

    /**
     * Private so that instances come only from bind, which has already checked that every view is
     * non-null.
     */
    private EnterNewPasswordBinding(@NonNull LinearLayout root, @NonNull TextView back,
            @NonNull Button changePasswordButton, @NonNull TextView errorMessage,
            @NonNull QuestionEditText newPassword, @NonNull QuestionEditText repeatNewPassword,
            @NonNull TextView temporaryPasswordMessage) {
        this.root = root;
        this.back = back;
        this.changePasswordButton = changePasswordButton;
        this.errorMessage = errorMessage;
        this.newPassword = newPassword;
        this.repeatNewPassword = repeatNewPassword;
        this.temporaryPasswordMessage = temporaryPasswordMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EnterNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnterNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only builds layout
        // params and the view is added by hand on the next step.
        View root = inflater.inflate(R.layout.fragment_signin_enter_new_password, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnterNewPasswordBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.back_text_view;
            TextView back = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.change_password_button;
            Button changePasswordButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (changePasswordButton == null) {
                break missingId;
            }

            id = R.id.error_message_text_view;
            TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.new_password;
            QuestionEditText newPassword = (QuestionEditText) ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }

            id = R.id.repeat_new_password;
            QuestionEditText repeatNewPassword = (QuestionEditText) ViewBindings.findChildViewById(rootView, id);
            if (repeatNewPassword == null) {
                break missingId;
            }

            id = R.id.temporary_password_message;
            TextView temporaryPasswordMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (temporaryPasswordMessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root has another type throws
            // ClassCastException here.
            return new EnterNewPasswordBinding((LinearLayout) rootView, back, changePasswordButton,
                    errorMessage, newPassword, repeatNewPassword, temporaryPasswordMessage);
        }
        // Turns the numeric id into its full resource name for the message. For example, an absent
        // repeat_new_password view reports that id's name even though every earlier view was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
