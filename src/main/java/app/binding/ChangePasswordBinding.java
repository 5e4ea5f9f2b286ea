/*
 * Wraps the change-password screen's view tree in a holder of typed references, so callers reach
 * the three password inputs, their layouts and the button without searching the hierarchy again.
 * Either inflate method builds the tree from the activity_change_password layout and passes its
 * root to bind. bind looks up each view and builds the holder only when every lookup returns
 * non-null; otherwise it throws, naming the resource of the first ID that failed. contentLayout is
 * not looked up: it is the root itself, so contentLayout and getRoot() return the same
 * LinearLayout object.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.R.ViewId;

import app.view.RootViewProvider;
import app.view.ViewFinder;


/**
 * Instances come only from bind, because the constructor is private; every field is final, so a
 * binding never changes after it is created.
 */
public final class ChangePasswordBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button changePasswordButton;

    @NonNull
    public final TextInputEditText confirmPwdInput;

    @NonNull
    public final TextInputLayout confirmPwdLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextInputEditText newPwdInput;

    @NonNull
    public final TextInputLayout newPwdLayout;

    @NonNull
    public final TextInputEditText oldPwdInput;

    @NonNull
    public final TextInputLayout oldPwdLayout;

    /**
     * Only bind calls this, and only after every lookup succeeded, so each argument is non-null as
     * annotated.
     */
    private ChangePasswordBinding(@NonNull LinearLayout rootView,
            @NonNull Button changePasswordButton, @NonNull TextInputEditText confirmPwdInput,
            @NonNull TextInputLayout confirmPwdLayout, @NonNull LinearLayout contentLayout,
            @NonNull TextInputEditText newPwdInput, @NonNull TextInputLayout newPwdLayout,
            @NonNull TextInputEditText oldPwdInput, @NonNull TextInputLayout oldPwdLayout) {
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.confirmPwdInput = confirmPwdInput;
        this.confirmPwdLayout = confirmPwdLayout;
        this.contentLayout = contentLayout;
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
    public static ChangePasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A break leaves this block without reaching the return, so control falls to the throw
        // below with id still holding the ID of the failed lookup. Only the first missing view in
        // this order is reported: if confirmPwdInput and oldPwdLayout are both absent, the message
        // names confirmPwdInput's ID.
        missingId: {
            id = ViewId.changePasswordButton;
            Button changePasswordButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (changePasswordButton == null) {
                break missingId;
            }

            id = ViewId.confirmPwdInput;
            TextInputEditText confirmPwdInput = ViewFinder.findViewByIdRecursive(rootView, id);
            if (confirmPwdInput == null) {
                break missingId;
            }

            id = ViewId.confirmPwdLayout;
            TextInputLayout confirmPwdLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (confirmPwdLayout == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root that is not a LinearLayout raises
            // ClassCastException here, but only after the three lookups above succeed; a view
            // missing earlier is reported first.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewId.newPwdInput;
            TextInputEditText newPwdInput = ViewFinder.findViewByIdRecursive(rootView, id);
            if (newPwdInput == null) {
                break missingId;
            }

            id = ViewId.newPwdLayout;
            TextInputLayout newPwdLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (newPwdLayout == null) {
                break missingId;
            }

            id = ViewId.oldPwdInput;
            TextInputEditText oldPwdInput = ViewFinder.findViewByIdRecursive(rootView, id);
            if (oldPwdInput == null) {
                break missingId;
            }

            id = ViewId.oldPwdLayout;
            TextInputLayout oldPwdLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (oldPwdLayout == null) {
                break missingId;
            }

            return new ChangePasswordBinding((LinearLayout) rootView, changePasswordButton,
                    confirmPwdInput, confirmPwdLayout, contentLayout, newPwdInput, newPwdLayout,
                    oldPwdInput, oldPwdLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from a container, and it is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can use it for the root's
        // layout parameters without adding the view; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws even though the root may already
        // sit in the parent.
        return bind(root);
    }
}
