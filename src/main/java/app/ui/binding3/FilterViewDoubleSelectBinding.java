/*
 * Binds a filter row layout with two OperatorSingleSelectFilterView children, one for content and
 * one for the operator, on a LinearLayout root. bind checks the content id first and the operator
 * id second, and throws on the first one missing. inflate creates the layout without attaching it,
 * adds it to parent when asked, then binds it.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.filter.OperatorSingleSelectFilterView;

public final class FilterViewDoubleSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Both fields share one widget class, so only the id decides which view lands in which field;
     * the type check in bind cannot tell them apart.
     */
    @NonNull
    public final OperatorSingleSelectFilterView editItemContent;

    @NonNull
    public final OperatorSingleSelectFilterView editItemOperator;

    private FilterViewDoubleSelectBinding(@NonNull LinearLayout root,
            @NonNull OperatorSingleSelectFilterView editItemContent,
            @NonNull OperatorSingleSelectFilterView editItemOperator) {
        this.root = root;
        this.editItemContent = editItemContent;
        this.editItemOperator = editItemOperator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FilterViewDoubleSelectBinding bind(@NonNull View rootView) {
        // Left at the id being looked up. If edit_item_content is found but edit_item_operator is
        // not, id equals R.id.edit_item_operator when the exception is built.
        int id;
        missingId: {
            id = R.id.edit_item_content;
            OperatorSingleSelectFilterView editItemContent = ViewBindings.findChildViewById(rootView, id);
            if (editItemContent == null) {
                break missingId;
            }

            id = R.id.edit_item_operator;
            OperatorSingleSelectFilterView editItemOperator = ViewBindings.findChildViewById(rootView, id);
            if (editItemOperator == null) {
                break missingId;
            }

            return new FilterViewDoubleSelectBinding((LinearLayout) rootView, editItemContent,
                    editItemOperator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterViewDoubleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterViewDoubleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation returns the layout root for bind; parent, if given, only shapes its
        // layout params.
        View root = inflater.inflate(R.layout.filter_view_double_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
