/*
 * Binds the view_header_placeholder layout, whose root FrameLayout is itself the only exposed
 * view, so bind does no child lookups. The root and headerPlaceholder fields refer to the same
 * object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jumpforward.feature.zentezo.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewHeaderPlaceholderBinding implements ViewBinding
{
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout headerPlaceholder;

    private ViewHeaderPlaceholderBinding(
            @NonNull FrameLayout root, @NonNull FrameLayout headerPlaceholder)
    {
        this.root = root;
        this.headerPlaceholder = headerPlaceholder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ViewHeaderPlaceholderBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHeaderPlaceholderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.view_header_placeholder, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHeaderPlaceholderBinding bind(@NonNull View rootView)
    {
        // @NonNull is not checked at runtime, and casting null would succeed, so this explicit
        // check is what stops a null root from producing a binding.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        FrameLayout headerPlaceholder = (FrameLayout) rootView;
        // Throws ClassCastException if the root is not a FrameLayout; the same instance fills both
        // constructor parameters.
        return new ViewHeaderPlaceholderBinding(headerPlaceholder, headerPlaceholder);
    }
}
