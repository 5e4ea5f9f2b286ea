/*
 * Binds the popup_mass_actions layout: a LinearLayout root with three icons and three action rows.
 * inflate and inflateAndAttach inflate the layout and hand its root to bind. bind runs six lookups
 * in a fixed order: the email, group and SMS icons first, then the email, group and SMS action
 * rows. It returns an immutable holder only when all six are found. The first missing view stops
 * the chain and is named in a NullPointerException.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jumpforward.foundation.resources.R;
import jumpforward.foundation.resources.R.IdRes;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class PopupMassActionsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ActiveIconView massEmailIcon;

    @NonNull
    public final ActiveIconView massGroupIcon;

    @NonNull
    public final ActiveIconView massSmsIcon;

    @NonNull
    public final LinearLayout massEmailAction;

    @NonNull
    public final LinearLayout massGroupAction;

    @NonNull
    public final LinearLayout massSmsAction;

    /**
     * container is the root itself, taken by casting rather than found by id. So this field and
     * getRoot refer to the same object.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The constructor is private and reached only from bind, so all seven fields are non-null once
     * an instance exists.
     */
    private PopupMassActionsBinding(@NonNull LinearLayout root, @NonNull ActiveIconView massEmailIcon,
                               @NonNull ActiveIconView massGroupIcon, @NonNull ActiveIconView massSmsIcon,
                               @NonNull LinearLayout massEmailAction, @NonNull LinearLayout massGroupAction,
                               @NonNull LinearLayout massSmsAction, @NonNull LinearLayout container) {
        this.root = root;
        this.massEmailIcon = massEmailIcon;
        this.massGroupIcon = massGroupIcon;
        this.massSmsIcon = massSmsIcon;
        this.massEmailAction = massEmailAction;
        this.massGroupAction = massGroupAction;
        this.massSmsAction = massSmsAction;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupMassActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PopupMassActionsBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The view is added below when attachToParent is
        // true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_mass_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMassActionsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The icons are resolved before the action rows. If img_mass_email is missing, none of
            // the later five lookups run, and the message names img_mass_email.
            id = IdRes.img_mass_email;
            ActiveIconView massEmailIcon = ViewBindings.findChildViewById(rootView, id);
            if (massEmailIcon == null) {
                break missingId;
            }

            id = IdRes.img_mass_group;
            ActiveIconView massGroupIcon = ViewBindings.findChildViewById(rootView, id);
            if (massGroupIcon == null) {
                break missingId;
            }

            id = IdRes.img_mass_sms;
            ActiveIconView massSmsIcon = ViewBindings.findChildViewById(rootView, id);
            if (massSmsIcon == null) {
                break missingId;
            }

            // The action rows start here. For example, if all three icons are found but
            // mass_email_action_layout is not, id holds that id at the break and the two remaining
            // rows are never searched.
            id = IdRes.mass_email_action_layout;
            LinearLayout massEmailAction = ViewBindings.findChildViewById(rootView, id);
            if (massEmailAction == null) {
                break missingId;
            }

            id = IdRes.mass_group_action_layout;
            LinearLayout massGroupAction = ViewBindings.findChildViewById(rootView, id);
            if (massGroupAction == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the cast below means all six child views were
            // found.
            id = IdRes.mass_sms_action_layout;
            LinearLayout massSmsAction = ViewBindings.findChildViewById(rootView, id);
            if (massSmsAction == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws a ClassCastException rather than
            // the missing-view error.
            LinearLayout container = (LinearLayout) rootView;

            // The root is passed twice, once as root and once as container, so both fields hold
            // the same view.
            return new PopupMassActionsBinding((LinearLayout) rootView, massEmailIcon, massGroupIcon,
                    massSmsIcon, massEmailAction, massGroupAction, massSmsAction, container);
        }
        // id names the lookup that failed and is resolved to its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
