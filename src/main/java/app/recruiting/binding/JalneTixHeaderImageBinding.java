/*
 * Binds a layout whose LinearLayout root holds one required RoundedImageView, exposed as headShot.
 * inflate builds the tree and passes it to bind, which looks the image view up by id and wraps it
 * with the root; if it is absent, bind throws a NullPointerException naming its id.
 */
package app.recruiting.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import jumpforward.feature.ixlevex.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * View binding for layout file 'athlete_card_header_image_view.xml'.
 */
public final class JalneTixHeaderImageBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RoundedImageView headShot;

    private JalneTixHeaderImageBinding(@NonNull LinearLayout rootLayout,
            @NonNull RoundedImageView headShot) {
        this.rootLayout = rootLayout;

        this.headShot = headShot;
    }

    @NonNull
    public static JalneTixHeaderImageBinding bind(@NonNull View view) {
        int id;
        // Only a failed lookup reaches the break, so id still holds R.id.head_shot when the
        // message is built.
        missingId: {
            id = R.id.head_shot;
            final RoundedImageView headShot = ViewFinder.findViewByIdRecursive(view, id);
            if (headShot != null) {
                // The root is cast to LinearLayout here; another root type throws
                // ClassCastException.
                return new JalneTixHeaderImageBinding((LinearLayout) view, headShot);
            }

            break missingId;
        }

        final String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static JalneTixHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JalneTixHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.athlete_card_header_image_view, parent, false);

        // parent must be non-null when attachToParent is true, since addView is called on it;
        // inflation itself never attaches.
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
