/*
 * Binds the send-code layout, a LinearLayout root with four required text views. inflate always
 * ends in bind, which looks the views up in a fixed order and throws a NullPointerException naming
 * the first missing id.
 */
package app.signin.binding;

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

public final class SendCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView alreadyHaveCode;

    @NonNull
    public final TextView signIn;

    @NonNull
    public final TextView viaEmail;

    @NonNull
    public final TextView viaMobile;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private SendCodeBinding(@NonNull LinearLayout root, @NonNull TextView alreadyHaveCode,
            @NonNull TextView signIn, @NonNull TextView viaEmail, @NonNull TextView viaMobile) {
        this.root = root;
        this.alreadyHaveCode = alreadyHaveCode;
        this.signIn = signIn;
        this.viaEmail = viaEmail;
        this.viaMobile = viaMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only; the explicit addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.fragment_signin_send_code, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendCodeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookup order is already_have_code, sign_in, via_email, via_mobile; with via_email
            // and via_mobile both absent, the message names via_email.
            id = R.id.already_have_code;
            TextView alreadyHaveCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (alreadyHaveCode == null) {
                break missingId;
            }

            id = R.id.sign_in;
            TextView signIn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signIn == null) {
                break missingId;
            }

            id = R.id.via_email;
            TextView viaEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viaEmail == null) {
                break missingId;
            }

            id = R.id.via_mobile;
            TextView viaMobile = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viaMobile == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException for a layout with another
            // root type.
            return new SendCodeBinding((LinearLayout) rootView, alreadyHaveCode, signIn, viaEmail,
                    viaMobile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
