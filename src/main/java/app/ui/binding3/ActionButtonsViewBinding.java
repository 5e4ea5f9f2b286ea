/*
 * Wraps the action-buttons layout, whose LinearLayout root holds a nested button layout, a count
 * label, a more button and a more layout, and exposes each as a typed field. bind resolves the
 * four children in a fixed order and stops at the first one absent. inflate creates the layout
 * detached and then binds it. The root is exposed twice, through getRoot and through
 * actionButtonsContainer, and both refer to one view instance.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ActionButtonsViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout actionButtonsLayout;

    /**
     * Set from the cast root in bind rather than by a lookup, so it can never be the cause of the
     * missing-view exception.
     */
    @NonNull
    public final LinearLayout actionButtonsContainer;

    @NonNull
    public final TextView countTextView;

    @NonNull
    public final ActiveIconView moreButton;

    @NonNull
    public final LinearLayout moreLayout;

    private ActionButtonsViewBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout actionButtonsLayout,
            @NonNull LinearLayout actionButtonsContainer,
            @NonNull TextView countTextView, @NonNull ActiveIconView moreButton,
            @NonNull LinearLayout moreLayout) {
        this.root = root;
        this.actionButtonsLayout = actionButtonsLayout;
        this.actionButtonsContainer = actionButtonsContainer;
        this.countTextView = countTextView;
        this.moreButton = moreButton;
        this.moreLayout = moreLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionButtonsViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first required
        // child not found. For example, if the count label is missing, the layout lookup passed
        // and id equals R.id.count_text_view.
        int id;
        missingId: {
            id = R.id.action_buttons_layout;
            LinearLayout actionButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionButtonsLayout == null) {
                break missingId;
            }

            // The root view itself is the container
            LinearLayout actionButtonsContainer = (LinearLayout) rootView;

            id = R.id.count_text_view;
            TextView countTextView = ViewBindings.findChildViewById(rootView, id);
            if (countTextView == null) {
                break missingId;
            }

            id = R.id.more_button;
            ActiveIconView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.more_layout;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a LinearLayout,
            // and it runs only after all four lookups succeed.
            return new ActionButtonsViewBinding((LinearLayout) rootView, actionButtonsLayout,
                    actionButtonsContainer, countTextView, moreButton, moreLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than parent, while
        // parent still supplies layout params. When attachToParent is true, parent must be
        // non-null for addView to succeed.
        View root = inflater.inflate(R.layout.action_buttons_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
