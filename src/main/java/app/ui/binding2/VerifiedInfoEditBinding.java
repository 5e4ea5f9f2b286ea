/*
 * Binds the activity_verified_info_edit layout, a LinearLayout root holding a list and a
 * ProgressBarCircularIndeterminate. bind finds both children, then casts the root and builds the
 * binding. A missing child throws NullPointerException with its resource name. The root is held
 * twice, as rootView and rootLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;

public final class VerifiedInfoEditBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView editList;

    @NonNull
    public final ProgressBarCircularIndeterminate editProgress;

    /**
     * Same object as rootView, set from the one root in bind.
     */
    @NonNull
    public final LinearLayout rootLayout;

    private VerifiedInfoEditBinding(@NonNull LinearLayout rootView, @NonNull ListView editList,
            @NonNull ProgressBarCircularIndeterminate editProgress,
            @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.editList = editList;
        this.editProgress = editProgress;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifiedInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifiedInfoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent only shapes its layout params.
        View root = inflater.inflate(R.layout.activity_verified_info_edit, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifiedInfoEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.edit_list;
            ListView editList = ViewBindings.findChildViewById(rootView, id);
            if (editList == null) {
                break missingId;
            }

            // The lookup order is edit_list then editProgress, so if both are missing only
            // edit_list is named.
            id = R.id.editProgress;
            ProgressBarCircularIndeterminate editProgress = ViewBindings.findChildViewById(rootView, id);
            if (editProgress == null) {
                break missingId;
            }

            // This cast runs only after both children are found. A missing child is therefore
            // reported ahead of a wrong root type, which throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) rootView;

            return new VerifiedInfoEditBinding((LinearLayout) rootView, editList, editProgress,
                    rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
