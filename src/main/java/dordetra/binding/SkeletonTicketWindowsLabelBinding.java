/*
 * Binds the skeleton_ticket_windows_label layout by holding its root as a plain View. It performs
 * no cast and no child lookup, so a root of any view type is accepted. inflate creates the view
 * detached, adds it to the parent when asked, and passes it to bind.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;

public final class SkeletonTicketWindowsLabelBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    private SkeletonTicketWindowsLabelBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SkeletonTicketWindowsLabelBinding bind(@NonNull View view) {
        // The explicit check makes a null view fail with the message rootView; otherwise the
        // binding would be built around a null root.
        if (view != null) {
            return new SkeletonTicketWindowsLabelBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SkeletonTicketWindowsLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonTicketWindowsLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View inflate = inflater.inflate(R.layout.skeleton_ticket_windows_label, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
