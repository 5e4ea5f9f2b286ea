/*
 * Binds the max-attempts layout, a LinearLayout root with two required text views, through inflate
 * or bind. bind checks the back-to-sign-in view before the description and throws a
 * NullPointerException naming the first missing id, so a returned binding holds both views.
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

public final class MaxAttemptsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView backToSignIn;

    @NonNull
    public final TextView maxAttemptsDescription;

    /**
     * Called only once bind has found both views.
     */
    private MaxAttemptsBinding(@NonNull LinearLayout root, @NonNull TextView backToSignIn,
            @NonNull TextView maxAttemptsDescription) {
        this.root = root;
        this.backToSignIn = backToSignIn;
        this.maxAttemptsDescription = maxAttemptsDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MaxAttemptsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MaxAttemptsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; when attachToParent is true, the root is added to parent on the
        // next step, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_max_attempts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MaxAttemptsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // These ids are camelCase, unlike the snake_case ids the other sign-in bindings look
            // up.
            id = R.id.backToSignIn;
            TextView backToSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backToSignIn == null) {
                break missingId;
            }

            id = R.id.maxAttemptsDescription;
            TextView maxAttemptsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (maxAttemptsDescription == null) {
                break missingId;
            }

            return new MaxAttemptsBinding((LinearLayout) rootView, backToSignIn,
                    maxAttemptsDescription);
        }
        // id still holds the id that failed, because each lookup sets it before testing the
        // result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
