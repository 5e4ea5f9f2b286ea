/*
 * Binds the select_list_image_item row layout, a RelativeLayout holding a check box, a rounded
 * thumbnail and two auto-fitting text views for label and description. Callers either use inflate,
 * which inflates the layout and then calls bind, or pass an already inflated root straight to
 * bind. bind throws a NullPointerException naming the first required child it cannot find.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;

import me.grantland.widget.AutofitTextView;

public final class SelectListImageItemBinding implements RootViewProvider {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final AutofitTextView description;

    @NonNull
    public final AutofitTextView label;

    @NonNull
    public final RoundedImageView thumbnail;

    private SelectListImageItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox checkBox,
                                  @NonNull AutofitTextView description,
                                  @NonNull AutofitTextView label,
                                  @NonNull RoundedImageView thumbnail) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.description = description;
        this.label = label;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectListImageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks run in the order checked, description, label, thumbnail, so a missing thumbnail
        // is reported only when the other three were found.
        missingId: {
            id = R.id.select_item_checked;
            CheckBox checkBox = ViewFinder.findViewByIdRecursive(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.select_item_description;
            AutofitTextView description = ViewFinder.findViewByIdRecursive(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.select_item_label;
            AutofitTextView label = ViewFinder.findViewByIdRecursive(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.select_item_thumbnail;
            RoundedImageView thumbnail = ViewFinder.findViewByIdRecursive(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // All four children are non-null here. The root cast throws ClassCastException unless
            // the layout root is a RelativeLayout.
            return new SelectListImageItemBinding((RelativeLayout) rootView, checkBox, description,
                    label, thumbnail);
        }
        // Converts the failing id to its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelectListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no container is available to derive the root's layout params from, and
        // the row is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectListImageItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the row's own root. With true, inflate would
        // return parent, and bind would then search and cast parent instead.
        View root = inflater.inflate(R.layout.select_list_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
