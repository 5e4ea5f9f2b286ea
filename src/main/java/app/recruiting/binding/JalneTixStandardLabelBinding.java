/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as labelValue.
 * inflate builds the view tree and passes it to bind, which looks the text view up by id and wraps
 * it with the root; if it is absent, bind throws a NullPointerException naming the id.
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
 * View binding for layout file 'athlete_card_standard_label_view.xml'.
 */
public final class JalneTixStandardLabelBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView labelValue;

    private JalneTixStandardLabelBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView labelValue) {
        this.rootLayout = rootLayout;

        this.labelValue = labelValue;
    }

    @NonNull
    public static JalneTixStandardLabelBinding bind(@NonNull View view) {
        int id;
        // Besides the return, the only way out of this block is the break after a null lookup, so
        // id is always R.id.label_value when the message is built.
        missingId: {
            id = R.id.label_value;
            final TextView labelValue = ViewFinder.findViewByIdRecursive(view, id);
            if (labelValue != null) {
                return new JalneTixStandardLabelBinding((LinearLayout) view, labelValue);
            }

            break missingId;
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static JalneTixStandardLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneTixStandardLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.athlete_card_standard_label_view, parent, false);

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
