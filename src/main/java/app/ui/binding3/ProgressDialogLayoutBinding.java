/*
 * Binds the progress_dialog_layout layout: a LinearLayout root with an icon text, a message text
 * and a progress bar. The inflation methods delegate to bind. bind finds icon_view, message_view
 * and progress_bar in that order and returns an immutable holder. If one is missing, it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;

public final class ProgressDialogLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * The icon is held as a TextView, so the icon_view lookup only succeeds if the view with that
     * id can be assigned to TextView.
     */
    @NonNull
    public final TextView iconView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ProgressBar progressBar;

    private ProgressDialogLayoutBinding(@NonNull LinearLayout root, @NonNull TextView iconView,
                               @NonNull TextView messageView, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.iconView = iconView;
        this.messageView = messageView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params without attaching. The
        // addView below runs only for attachToParent true and needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The lookup order sets which id is reported. With icon_view missing, the later two
            // views are never searched.
            id = IdRes.icon_view;
            TextView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = IdRes.message_view;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // If both text views are found but the progress bar is not, id is IdRes.progress_bar
            // at the break, and that name is reported.
            id = IdRes.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Otherwise it throws a
            // ClassCastException after all three lookups succeed.
            return new ProgressDialogLayoutBinding((LinearLayout) rootView, iconView, messageView,
                    progressBar);
        }
        // getResourceName converts the failing numeric id into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
