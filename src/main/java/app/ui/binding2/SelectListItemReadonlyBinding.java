/*
 * Binds the select_list_item_readonly_repeating_fields layout, whose RelativeLayout root must
 * contain a label, a title and an action icon. Both inflate overloads end in bind, which looks the
 * three up in that order and throws NullPointerException naming the first ID not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

import me.grantland.widget.AutofitTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectListItemReadonlyBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout root;

    /**
     * Both text fields are AutofitTextView from the me.grantland.widget library, so binding fails
     * with ClassCastException if the layout declares a plain TextView under these IDs.
     */
    @NonNull
    public final AutofitTextView readonlyLabel;

    @NonNull
    public final AutofitTextView readonlyTitle;

    /**
     * The field name drops the single_select_list_ prefix of its ID,
     * single_select_list_ActionIcon, so search by the ID when tracing it in the layout.
     */
    @NonNull
    public final ActiveIconView actionIcon;

    private SelectListItemReadonlyBinding(
            @NonNull RelativeLayout root,
            @NonNull AutofitTextView readonlyLabel,
            @NonNull AutofitTextView readonlyTitle,
            @NonNull ActiveIconView actionIcon)
    {
        this.root = root;
        this.readonlyLabel = readonlyLabel;
        this.readonlyTitle = readonlyTitle;
        this.actionIcon = actionIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static SelectListItemReadonlyBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectListItemReadonlyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Attaching is done separately below so that inflate returns the item's own root rather
        // than the parent, while the parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.select_list_item_readonly_repeating_fields, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectListItemReadonlyBinding bind(@NonNull View rootView)
    {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId:
        {
            id = R.id.select_item_readonly_label;
            AutofitTextView readonlyLabel = ViewBindings.findChildViewById(rootView, id);
            if (readonlyLabel == null)
            {
                break missingId;
            }

            id = R.id.select_item_readonly_title;
            AutofitTextView readonlyTitle = ViewBindings.findChildViewById(rootView, id);
            if (readonlyTitle == null)
            {
                break missingId;
            }

            // Last lookup; if both the title and the icon are missing, the title is reported
            // because it is tried first.
            id = R.id.single_select_list_ActionIcon;
            ActiveIconView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null)
            {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout's root is a
            // RelativeLayout.
            return new SelectListItemReadonlyBinding(
                    (RelativeLayout) rootView,
                    readonlyLabel,
                    readonlyTitle,
                    actionIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
