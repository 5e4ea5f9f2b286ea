/*
 * Binds the main sign-in layout, whose root is a RelativeLayout holding a ViewPager2, a progress
 * LinearLayout and a title text view. inflate leads to bind, which checks the three views in order
 * and throws a NullPointerException naming the first missing id.
 */
package app.signin.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import jumpforward.feature.signin.R;

public final class SignInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout progress;

    @NonNull
    public final TextView title;

    /**
     * Only bind constructs this, after finding all three views.
     */
    private SignInBinding(@NonNull RelativeLayout root,
            @NonNull ViewPager2 pager,
            @NonNull LinearLayout progress,
            @NonNull TextView title) {
        this.root = root;
        this.pager = pager;
        this.progress = progress;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached; parent, when present, lends layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_signin, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.progress;
            // No cast is needed because findChildViewById is generic and returns the type the
            // variable asks for; a view of another type would throw ClassCastException at this
            // assignment.
            LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Unlike the other bindings here, the root is cast to RelativeLayout, and any other
            // root type throws ClassCastException.
            return new SignInBinding((RelativeLayout) rootView, pager, progress, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
