/*
 * Binds a layout whose LinearLayout root holds two required TextViews, labelName and labelValue.
 * inflate builds the view tree and passes it to bind, which finds them by id, name first, and
 * wraps them with the root in the private constructor. A missing one makes bind throw a
 * NullPointerException naming its id.
 */
package app.recruiting.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jumpforward.feature.ixlevex.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * View binding for layout file 'athlete_card_two_rows_label_view.xml'.
 */
public final class JalneTixTwoRowsLabelBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView labelName;

    @NonNull
    public final TextView labelValue;

    private JalneTixTwoRowsLabelBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView labelName, @NonNull TextView labelValue) {
        this.rootLayout = rootLayout;

        this.labelName = labelName;
        this.labelValue = labelValue;
    }

    @NonNull
    public static JalneTixTwoRowsLabelBinding bind(@NonNull View view) {
        int id;
        // id is set before each lookup, so after a null result it names the missing view; with
        // both missing, only label_name is reported because the second lookup never runs.
        missingId: {
            id = R.id.label_name;
            final TextView labelName = ViewFinder.findViewByIdRecursive(view, id);
            if (labelName != null) {
                id = R.id.label_value;
                final TextView labelValue = ViewFinder.findViewByIdRecursive(view, id);

                if (labelValue != null) {
                    // The root is cast to LinearLayout only after both children are found.
                    return new JalneTixTwoRowsLabelBinding((LinearLayout) view, labelName, labelValue);
                }
            }

            break missingId;
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static JalneTixTwoRowsLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneTixTwoRowsLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.athlete_card_two_rows_label_view, parent, false);

        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
