/*
 * Binds a layout whose LinearLayout root holds one required TextView, exposed as tagValue. inflate
 * builds the view tree and passes it to bind, which looks the text view up by id and wraps it with
 * the root; if it is absent, bind throws a NullPointerException naming the id.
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
 * View binding for layout file 'athlete_card_tag_label_view.xml'.
 */
public final class JalneTixTagLabelBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView tagValue;

    private JalneTixTagLabelBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView tagValue) {
        this.rootLayout = rootLayout;

        this.tagValue = tagValue;
    }

    @NonNull
    public static JalneTixTagLabelBinding bind(@NonNull View view) {
        int id;
        // Code after this block runs only when the lookup returned null, in which case the
        // exception names R.id.tag_value.
        missingId: {
            id = R.id.tag_value;
            final TextView tagValue = ViewFinder.findViewByIdRecursive(view, id);
            if (tagValue != null) {
                // The root is cast to LinearLayout; another root type throws ClassCastException.
                return new JalneTixTagLabelBinding((LinearLayout) view, tagValue);
            }

            break missingId;
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static JalneTixTagLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneTixTagLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.athlete_card_tag_label_view, parent, false);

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
