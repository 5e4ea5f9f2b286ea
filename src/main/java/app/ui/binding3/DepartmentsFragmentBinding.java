package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import jumpforward.foundation.resources.R;

/**
 * A view binding class for the layout file {@code R.layout.departments_fragment}
 *
 * @see ViewBinding
 */
public final class DepartmentsFragmentBinding implements ViewBinding {

    private @NonNull final FrameLayout rootView;

    private DepartmentsFragmentBinding(
        final @NonNull FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This layout exposes no child views, so binding only checks and casts the root.
     */
    public static @NonNull DepartmentsFragmentBinding bind(final @NonNull View rootView) {
        // Null is rejected here despite the annotation, so the NullPointerException names the
        // argument instead of surfacing at a later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout; any other view type throws ClassCastException here.
        return new DepartmentsFragmentBinding(
            (FrameLayout) rootView
        );
    }

    /**
     * Inflates a new instance of {@link DepartmentsFragmentBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.departments_fragment}
     *
     * @see DepartmentsFragmentBinding#inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
     */
    public static @NonNull DepartmentsFragmentBinding inflate(final @NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    /**
     * Inflates a new instance of {@link DepartmentsFragmentBinding} to host, and optionally binds it to, the View hierarchy parsed
     * from the layout file {@code R.layout.departments_fragment}
     *
     * @param layoutInflater  The device's {@link LayoutInflater LayoutInflater} that parses the XML.
     * @param parent  The {@link ViewGroup ViewGroup} that will become the parent of the inflated Views' RootLayout if {@code attachToParent} is true.
     * @param attachToParent  {@code true} if the inflated Views should be attached to the {@code parent}.
     */
    public static @NonNull DepartmentsFragmentBinding inflateWithParent(final @NonNull LayoutInflater layoutInflater, final @Nullable ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params; the root is attached below when requested. A
        // null parent with attachToParent true throws at addView.
        final View root = layoutInflater.inflate(R.layout.departments_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
