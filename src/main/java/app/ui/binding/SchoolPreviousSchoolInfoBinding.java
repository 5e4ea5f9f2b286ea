/*
 * Gives typed access to the school_previous_school_info layout under a FrameLayout root: three
 * TextViews with ids field_name, index_view and previous_school, plus an ActiveIconView with id
 * prefer_status. Construction goes through bind, either directly on an existing root or after
 * inflate creates one. bind looks up the four children in declaration order and fails with a
 * NullPointerException naming the first id it cannot find, so an instance always carries all four
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.tortarex.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class SchoolPreviousSchoolInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView fieldName;

    @NonNull
    public final TextView indexView;

    @NonNull
    public final ActiveIconView preferStatus;

    @NonNull
    public final TextView previousSchool;

    private SchoolPreviousSchoolInfoBinding(@NonNull FrameLayout root, @NonNull TextView fieldName,
            @NonNull TextView indexView, @NonNull ActiveIconView preferStatus, @NonNull TextView previousSchool) {
        this.root = root;
        this.fieldName = fieldName;
        this.indexView = indexView;
        this.preferStatus = preferStatus;
        this.previousSchool = previousSchool;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SchoolPreviousSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolPreviousSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Built detached, with parent used only for layout params. attachToParent triggers addView
        // afterwards.
        View root = inflater.inflate(R.layout.school_previous_school_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchoolPreviousSchoolInfoBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be reported by name.
        int id;
        // Each assignment to id comes before its lookup, so on a break id names the absent view.
        // If prefer_status and previous_school are both absent, only prefer_status is reported.
        missingId: {
            id = R.id.field_name;
            TextView fieldName = ViewBindings.findChildViewById(rootView, id);
            if (fieldName == null) {
                break missingId;
            }

            id = R.id.index_view;
            TextView indexView = ViewBindings.findChildViewById(rootView, id);
            if (indexView == null) {
                break missingId;
            }

            id = R.id.prefer_status;
            ActiveIconView preferStatus = ViewBindings.findChildViewById(rootView, id);
            if (preferStatus == null) {
                break missingId;
            }

            id = R.id.previous_school;
            TextView previousSchool = ViewBindings.findChildViewById(rootView, id);
            if (previousSchool == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new SchoolPreviousSchoolInfoBinding((FrameLayout) rootView, fieldName, indexView, preferStatus,
                    previousSchool);
        }
        // Converts the numeric id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
