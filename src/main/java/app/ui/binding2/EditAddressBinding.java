/*
 * Gives typed access to the edit-address layout: its root LinearLayout, which is also exposed as
 * rootLayout, a list and a progress spinner. Either inflate overload builds the layout and passes
 * its root to bind. bind resolves the two views by id and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;

public final class EditAddressBinding implements RootViewProvider
{
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ListView editList;

    @NonNull
    public final ProgressBarCircularIndeterminate progressBar;

    private EditAddressBinding(@NonNull LinearLayout rootView,
                               @NonNull LinearLayout rootLayout,
                               @NonNull ListView editList,
                               @NonNull ProgressBarCircularIndeterminate progressBar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.editList = editList;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is done by addView, so
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditAddressBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException out of bind without a resource name.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = ViewId.edit_list;
            ListView editList = ViewFinder.findViewByIdRecursive(rootView, id);
            if (editList == null) {
                break missingId;
            }

            // If the list is found but this view is not, id still equals editProgress when the
            // block breaks, and the message names that resource.
            id = ViewId.editProgress;
            ProgressBarCircularIndeterminate progressBar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root fills both the rootView and rootLayout arguments.
            return new EditAddressBinding(rootLayout, rootLayout, editList, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
