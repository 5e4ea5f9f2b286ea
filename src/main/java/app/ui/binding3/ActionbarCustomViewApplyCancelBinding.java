/*
 * Binds the single auto-fitting title view of the actionbar_custom_view_apply_cancel layout, whose
 * root must be a LinearLayout. inflate and inflateAndAttach inflate the layout and pass the result
 * to bind. bind looks up the title by id and either returns the holder or throws a
 * NullPointerException naming the missing id.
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
import jumpforward.foundation.resources.R.IdRes;

import me.grantland.widget.AutofitTextView;

public final class ActionbarCustomViewApplyCancelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AutofitTextView customActionbarTitle;

    private ActionbarCustomViewApplyCancelBinding(@NonNull LinearLayout root,
                                                  @NonNull AutofitTextView customActionbarTitle) {
        this.root = root;
        this.customActionbarTitle = customActionbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionbarCustomViewApplyCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActionbarCustomViewApplyCancelBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // parent only supplies layout params at this point. The view is attached below only when
        // attachToParent is true, and that case requires parent to be non-null.
        View root = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarCustomViewApplyCancelBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block, and a failed lookup is reported
        // right away.
        int id = IdRes.custom_actionbar_title;
        AutofitTextView customActionbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (customActionbarTitle == null) {
            // getResourceName turns the numeric id into its full package:type/entry name for the
            // message. So a layout without custom_actionbar_title reports that entry name.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast assumes the layout root is a LinearLayout. Any other root type throws a
        // ClassCastException once the title lookup has succeeded.
        return new ActionbarCustomViewApplyCancelBinding((LinearLayout) rootView,
                customActionbarTitle);
    }
}
