/*
 * Wraps the card_profile_calling_rule layout, whose root must be a LinearLayout, and exposes its
 * one required TextView. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks the title up by id and throws a NullPointerException naming the id when the title is
 * absent.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;

public final class CardProfileCallingRuleBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private CardProfileCallingRuleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardProfileCallingRuleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.card_main_inner_simple_title;
            TextView title = ViewFinder.findViewByIdRecursive(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when the title was found; the cast throws ClassCastException if the
            // layout root is not a LinearLayout.
            return new CardProfileCallingRuleBinding((LinearLayout) rootView, title);
        }
        // getResourceName turns the numeric id into its full package:id/entry name, so the message
        // names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardProfileCallingRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProfileCallingRuleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view. Attachment happens below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.card_profile_calling_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
