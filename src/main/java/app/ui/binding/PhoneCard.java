/*
 * Holds a typed reference to the loading_progress_bar child of one fragment_contact_info tree
 * whose root is a FrameLayout. inflate builds that tree and passes it to bind, which throws with
 * the resource name if the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class PhoneCard implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout loadingProgressBar;

    private PhoneCard(@NonNull FrameLayout root, @NonNull FrameLayout loadingProgressBar) {
        this.root = root;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PhoneCard bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.loading_progress_bar;
            FrameLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            return new PhoneCard((FrameLayout) rootView, loadingProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PhoneCard inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree comes back detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneCard inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated is fragment_contact_info; attachment is left to the addView below,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_contact_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
