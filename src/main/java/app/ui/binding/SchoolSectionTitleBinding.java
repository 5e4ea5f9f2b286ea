/*
 * Binds the school_section_title layout, through inflate or a direct bind, to its LinearLayout
 * root and to one required TextView whose id is also school_section_title.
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

public final class SchoolSectionTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView schoolSectionTitle;

    private SchoolSectionTitleBinding(@NonNull LinearLayout root, @NonNull TextView schoolSectionTitle) {
        this.root = root;
        this.schoolSectionTitle = schoolSectionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SchoolSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params here. The view joins parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.school_section_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchoolSectionTitleBinding bind(@NonNull View rootView) {
        // A single lookup needs no shared id variable. The constant is reused for the error
        // message when the title is absent.
        TextView schoolSectionTitle = ViewBindings.findChildViewById(rootView, R.id.school_section_title);
        if (schoolSectionTitle == null) {
            String missingId = rootView.getResources().getResourceName(R.id.school_section_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root and the title are distinct views, even though the layout and the child id share
        // a name. The root cast throws ClassCastException if the root is not a LinearLayout.
        return new SchoolSectionTitleBinding((LinearLayout) rootView, schoolSectionTitle);
    }
}
