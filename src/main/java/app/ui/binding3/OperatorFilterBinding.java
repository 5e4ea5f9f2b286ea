/*
 * Binds a text filter row with two free-text inputs and two operator selectors, exposing all four
 * plus the root LinearLayout. The inflate overloads inflate the row unattached, optionally add it
 * to the parent, and pass it to bind. bind finds content1, content2, operator1 and operator2 in
 * that order and either returns a complete binding or throws naming the first child it could not
 * find.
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
import jumpforward.foundation.resources.widget.filter.OperatorSingleSelectFilterView;

public final class OperatorFilterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Forms a pair with operator1, as content2 does with operator2; bind does not link them beyond
     * storing both.
     */
    @NonNull
    public final EditText content1;

    @NonNull
    public final EditText content2;

    @NonNull
    public final OperatorSingleSelectFilterView operator1;

    @NonNull
    public final OperatorSingleSelectFilterView operator2;

    private OperatorFilterBinding(@NonNull LinearLayout root, @NonNull EditText content1,
                                  @NonNull EditText content2, @NonNull OperatorSingleSelectFilterView operator1,
                                  @NonNull OperatorSingleSelectFilterView operator2) {
        this.root = root;
        this.content1 = content1;
        this.content2 = content2;
        this.operator1 = operator1;
        this.operator2 = operator2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OperatorFilterBinding bind(@NonNull View rootView) {
        // id holds the first view id that could not be found
        int id;
        // Inputs are resolved before operators; if edit_item_content_2 and edit_item_operator_1
        // are both absent, the break happens at content2 and only that id is reported.
        missingId: {
            id = R.IdRes.edit_item_content_1;
            EditText content1 = ViewBindings.findChildViewById(rootView, id);
            if (content1 == null) {
                break missingId;
            }

            id = R.IdRes.edit_item_content_2;
            EditText content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.IdRes.edit_item_operator_1;
            OperatorSingleSelectFilterView operator1 = ViewBindings.findChildViewById(rootView, id);
            if (operator1 == null) {
                break missingId;
            }

            id = R.IdRes.edit_item_operator_2;
            OperatorSingleSelectFilterView operator2 = ViewBindings.findChildViewById(rootView, id);
            if (operator2 == null) {
                break missingId;
            }

            // The root cast follows the child lookups and throws ClassCastException if the
            // top-level view is not a LinearLayout.
            return new OperatorFilterBinding((LinearLayout) rootView, content1, content2, operator1, operator2);
        }
        // Turns the failed numeric id into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OperatorFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperatorFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Parent gives layout params during inflation, while attaching is left to addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_view_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
