/*
 * Holds a typed reference to the loading_progress_bar child of one fragment_compliance tree, whose
 * root is a FrameLayout. inflate builds the tree and passes it to bind, which fails fast with the
 * resource name if that child is absent.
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

public final class FragmentComplianceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Typed as a FrameLayout, matching the lookup in bind, so only FrameLayout members are
     * available through it without a cast.
     */
    @NonNull
    public final FrameLayout loadingProgressBar;

    private FragmentComplianceBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout loadingProgressBar) {
        this.root = root;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentComplianceBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.loading_progress_bar;
            FrameLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            return new FragmentComplianceBinding((FrameLayout) rootView, loadingProgressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentComplianceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComplianceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by the addView below rather than by the inflater, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_compliance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
