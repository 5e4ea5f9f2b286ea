/*
 * Binds the request list item skeleton layout, which references no child views by id, so the
 * binding keeps only the root LinearLayout. inflate creates the view detached, attaches it itself
 * when asked, and passes it to bind.
 */
package dordetra.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jumpforward.feature.dordetra.R;
import app.view.RootViewProvider;

public final class RequestListItemSkeletonBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootLayout;

    private RequestListItemSkeletonBinding(@NonNull LinearLayout root) {
        this.rootLayout = root;
    }

    @NonNull
    public static RequestListItemSkeletonBinding bind(@NonNull View view) {
        // Casting null succeeds in Java, so without this check a null view would yield a binding
        // whose root is null; the check fails at once with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails here with ClassCastException.
        return new RequestListItemSkeletonBinding((LinearLayout) view);
    }

    @NonNull
    public static RequestListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RequestListItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true.
        View inflate = inflater.inflate(R.layout.comp_tickets_request_list_item_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
