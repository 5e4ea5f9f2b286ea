/*
 * Binds the fragment_family layout to its FrameLayout root and to one required child FrameLayout
 * with id loading_progress_bar, either through inflate or through a direct bind call.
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

public final class FamilyFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout loadingProgressBar;

    private FamilyFragmentBinding(@NonNull FrameLayout root, @NonNull FrameLayout loadingProgressBar) {
        this.root = root;
        this.loadingProgressBar = loadingProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FamilyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so parent only supplies layout params. The view is attached only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_family, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FamilyFragmentBinding bind(@NonNull View rootView) {
        // With one required view the lookup needs no labeled block: the id constant is used
        // directly, both for the search and for the error message.
        FrameLayout loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progress_bar);
        if (loadingProgressBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.loading_progress_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the child exists. The root must itself be a FrameLayout, or the cast
        // throws ClassCastException.
        return new FamilyFragmentBinding((FrameLayout) rootView, loadingProgressBar);
    }
}
