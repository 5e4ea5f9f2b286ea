/*
 * Binds the error_hint_dialog layout: a LinearLayout root with a cancel icon and an error message
 * text. inflate and inflateAndAttach inflate the layout and delegate to bind. bind resolves
 * cancel_button and then error_message by id and returns an immutable holder of both. If either is
 * missing, bind throws a NullPointerException that names the first id not found.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ErrorHintDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * This is typed as ActiveIconView rather than a plain View, so bind's lookup only succeeds if
     * the view with this id can be assigned to that type.
     */
    @NonNull
    public final ActiveIconView cancelButton;

    @NonNull
    public final TextView errorMessage;

    private ErrorHintDialogBinding(@NonNull LinearLayout root, @NonNull ActiveIconView cancelButton,
                               @NonNull TextView errorMessage) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.errorMessage = errorMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ErrorHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ErrorHintDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent contributes layout params only. When attachToParent is true the view is added
        // afterwards, and a null parent then fails on addView.
        View root = inflater.inflate(R.layout.error_hint_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorHintDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The lookups run in field order. If cancel_button is missing, error_message is never
            // searched, and the message reports cancel_button.
            id = IdRes.cancel_button;
            ActiveIconView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = IdRes.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws a
            // ClassCastException here.
            return new ErrorHintDialogBinding((LinearLayout) rootView, cancelButton, errorMessage);
        }
        // id identifies whichever lookup broke out of the block. Its resource name, in
        // package:type/entry form, becomes the tail of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
