/*
 * Binds the mass_sms_number_item layout: a LinearLayout root with a remove icon and an editable
 * number field. bind checks those two children in order and throws with the name of the first one
 * absent. Otherwise it returns a binding whose rootView and rootLayout are the same root object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;

public final class MassSmsNumberItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView removeNumberIcon;

    /**
     * Found under the id text_add_number.
     */
    @NonNull
    public final EditText numberText;

    private MassSmsNumberItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull ImageView removeNumberIcon,
            @NonNull EditText numberText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.removeNumberIcon = removeNumberIcon;
        this.numberText = numberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MassSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MassSmsNumberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the item root; parent, if given, only shapes its layout
        // params here.
        View root = inflater.inflate(R.layout.mass_sms_number_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MassSmsNumberItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Cast before the lookups, so a root of any other type fails with ClassCastException
            // before a missing child can be reported.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.remove_number_icon;
            ImageView removeNumberIcon = ViewBindings.findChildViewById(rootView, id);
            if (removeNumberIcon == null) {
                break missingId;
            }

            // If remove_number_icon was missing, the block has already been left and this lookup
            // never runs.
            id = R.id.text_add_number;
            EditText numberText = ViewBindings.findChildViewById(rootView, id);
            if (numberText == null) {
                break missingId;
            }

            return new MassSmsNumberItemBinding(rootLayout, rootLayout, removeNumberIcon,
                    numberText);
        }
        // Builds the message from the resource name of the stored id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
