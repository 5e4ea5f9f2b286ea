/*
 * Binds the manual log item layout: a LinearLayout root with two LinearLayout children found by
 * the IDs log_manual_call and log_manual_text. Both inflate overloads end in bind, which returns a
 * binding only when both children are found and otherwise throws with the missing ID.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.R.ViewIds;

/**
 * A view binding class for the "log_item_manual" XML layout file.
 */
public final class ManualLogItemBinding implements RootViewProvider {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout logManualCall;
    @NonNull
    public final LinearLayout logManualText;

    private ManualLogItemBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final LinearLayout logManualCall,
            @NonNull final LinearLayout logManualText
    ) {
        this.rootView = rootView;
        this.logManualCall = logManualCall;
        this.logManualText = logManualText;
    }

    public static @NonNull
    ManualLogItemBinding bind(@NonNull final View view) {
        // Set to the ID under lookup. If log_manual_call is found but log_manual_text is not, the
        // exception after the nested block names log_manual_text.
        int id;
        id = ViewIds.log_manual_call;
        final LinearLayout logManualCall;
        logManualCall = ViewFinder.findViewByIdRecursive(view, id);
        if (logManualCall != null) {
            id = ViewIds.log_manual_text;
            final LinearLayout logManualText;
            logManualText = ViewFinder.findViewByIdRecursive(view, id);
            if (logManualText != null) {
                // The root view itself is cast, so it must be a LinearLayout, or
                // ClassCastException is thrown.
                return new ManualLogItemBinding(
                        (LinearLayout) view,
                        logManualCall,
                        logManualText
                );
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public static @NonNull
    ManualLogItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    public static @NonNull
    ManualLogItemBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        final int layout = R.layout.log_item_manual;
        // Inflated unattached so that the returned view is the layout root; attaching to the
        // parent, when requested, happens afterwards.
        final View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return rootView;
    }
}
