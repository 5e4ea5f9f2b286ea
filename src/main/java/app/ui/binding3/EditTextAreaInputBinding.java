/*
 * Binds a form text-area row, exposing its single EditText and the root LinearLayout. The inflate
 * overloads inflate the row unattached, add it to the parent only when asked, and pass the root to
 * bind, which looks up the input by id and throws with its resource name if it is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;

public final class EditTextAreaInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText input;

    private EditTextAreaInputBinding(@NonNull LinearLayout root, @NonNull EditText input) {
        this.root = root;
        this.input = input;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EditTextAreaInputBinding bind(@NonNull View rootView) {
        // With one required child there is no labeled block: the null check reports this id
        // directly, and the cast to LinearLayout happens only after the input is found.
        int id = R.IdRes.edit_item_value;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new EditTextAreaInputBinding((LinearLayout) rootView, input);
    }

    @NonNull
    public static EditTextAreaInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextAreaInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        // Passing parent supplies its layout params without attaching; the addView below attaches
        // instead and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.form_edit_text_area_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
