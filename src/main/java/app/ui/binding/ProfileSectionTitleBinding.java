/*
 * Holds a typed reference to the profile_section_title TextView inside one profile_section_title
 * tree with a LinearLayout root. inflate builds the tree and passes it to bind, which throws with
 * the resource name if the title view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;

public final class ProfileSectionTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView profileSectionTitle;

    private ProfileSectionTitleBinding(@NonNull LinearLayout root,
            @NonNull TextView profileSectionTitle) {
        this.root = root;
        this.profileSectionTitle = profileSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileSectionTitleBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.profile_section_title;
            TextView profileSectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (profileSectionTitle == null) {
                break missingId;
            }

            return new ProfileSectionTitleBinding((LinearLayout) rootView, profileSectionTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the tree detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by the addView below, and only when requested, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.profile_section_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
