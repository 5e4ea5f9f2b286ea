/*
 * Holds typed references to the four children of one information_list_item row: an ActiveIconView,
 * an ImageView, and name and value TextViews under a LinearLayout root. inflate builds the row and
 * passes it to bind, which resolves each child once and throws with the missing child's resource
 * name, so a constructed instance has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class InformationListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * fieldIcon and fieldImage are both required by bind, so a layout that drops either one cannot
     * be bound.
     */
    @NonNull
    public final ActiveIconView fieldIcon;

    @NonNull
    public final ImageView fieldImage;

    @NonNull
    public final TextView fieldName;

    @NonNull
    public final TextView fieldValue;

    private InformationListItemBinding(@NonNull LinearLayout root, @NonNull ActiveIconView fieldIcon,
            @NonNull ImageView fieldImage, @NonNull TextView fieldName,
            @NonNull TextView fieldValue) {
        this.root = root;
        this.fieldIcon = fieldIcon;
        this.fieldImage = fieldImage;
        this.fieldName = fieldName;
        this.fieldValue = fieldValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InformationListItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.field_icon;
            ActiveIconView fieldIcon = ViewBindings.findChildViewById(rootView, id);
            if (fieldIcon == null) {
                break missingId;
            }

            id = R.id.field_image;
            ImageView fieldImage = ViewBindings.findChildViewById(rootView, id);
            if (fieldImage == null) {
                break missingId;
            }

            id = R.id.field_name;
            TextView fieldName = ViewBindings.findChildViewById(rootView, id);
            if (fieldName == null) {
                break missingId;
            }

            id = R.id.field_value;
            TextView fieldValue = ViewBindings.findChildViewById(rootView, id);
            if (fieldValue == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a non-LinearLayout root throws
            // ClassCastException instead of the missing-view error.
            return new InformationListItemBinding((LinearLayout) rootView, fieldIcon, fieldImage,
                    fieldName, fieldValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InformationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InformationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the row parent's layout params; the add
        // below happens only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.information_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
