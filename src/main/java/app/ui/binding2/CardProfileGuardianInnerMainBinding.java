/*
 * Binds the card_profile_guardian_inner_main layout to eleven typed view fields. The layout is a
 * LinearLayout root holding a guardian's headshot, name and title and a contact row. inflate
 * inflates the layout unattached and passes its root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when every child is found. The resulting object holds
 * only view references, so callers read or update the views through its public final fields.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class CardProfileGuardianInnerMainBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout contactLayout;

    @NonNull
    public final RelativeLayout headshotLayout;

    /**
     * contactActionIcon and contactIcon share a type and differ only by id, contact_action_icon
     * versus contact_icon. Swapping those ids in the layout would swap which field gets which view
     * without any error.
     */
    @NonNull
    public final ActiveIconView contactActionIcon;

    @NonNull
    public final ActiveIconView contactIcon;

    @NonNull
    public final TextView contactItem;

    @NonNull
    public final LinearLayout contactItemLayout;

    @NonNull
    public final TextView contactType;

    @NonNull
    public final LinearLayout contactTypeLayout;

    @NonNull
    public final RoundedImageView headshot;

    @NonNull
    public final TextView guardianName;

    @NonNull
    public final TextView guardianTitle;

    /**
     * Private, so instances come only from bind, which has checked every argument for null before
     * calling it.
     */
    private CardProfileGuardianInnerMainBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout contactLayout,
                                           @NonNull RelativeLayout headshotLayout,
                                           @NonNull ActiveIconView contactActionIcon,
                                           @NonNull ActiveIconView contactIcon,
                                           @NonNull TextView contactItem,
                                           @NonNull LinearLayout contactItemLayout,
                                           @NonNull TextView contactType,
                                           @NonNull LinearLayout contactTypeLayout,
                                           @NonNull RoundedImageView headshot,
                                           @NonNull TextView guardianName,
                                           @NonNull TextView guardianTitle) {
        this.rootView = rootView;
        this.contactLayout = contactLayout;
        this.headshotLayout = headshotLayout;
        this.contactActionIcon = contactActionIcon;
        this.contactIcon = contactIcon;
        this.contactItem = contactItem;
        this.contactItemLayout = contactItemLayout;
        this.contactType = contactType;
        this.contactTypeLayout = contactTypeLayout;
        this.headshot = headshot;
        this.guardianName = guardianName;
        this.guardianTitle = guardianTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardProfileGuardianInnerMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step stores the id before the lookup, so after a break the variable still holds the
        // id that failed. Lookups run in field order, so if both contact_icon and headshot are
        // missing, the exception names contact_icon because it is checked first.
        missingId: {
            id = R.id.card_guardian_profile_contact_inner_layout;
            RelativeLayout contactLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactLayout == null) {
                break missingId;
            }

            id = R.id.card_guardian_profile_headshot_inner_layout;
            RelativeLayout headshotLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (headshotLayout == null) {
                break missingId;
            }

            id = R.id.contact_action_icon;
            ActiveIconView contactActionIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactActionIcon == null) {
                break missingId;
            }

            id = R.id.contact_icon;
            ActiveIconView contactIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactIcon == null) {
                break missingId;
            }

            id = R.id.contact_item;
            TextView contactItem = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactItem == null) {
                break missingId;
            }

            id = R.id.contact_item_layout;
            LinearLayout contactItemLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactItemLayout == null) {
                break missingId;
            }

            id = R.id.contact_type;
            TextView contactType = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactType == null) {
                break missingId;
            }

            id = R.id.contact_type_layout;
            LinearLayout contactTypeLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactTypeLayout == null) {
                break missingId;
            }

            id = R.id.headshot;
            RoundedImageView headshot = ViewFinder.findViewByIdRecursive(rootView, id);
            if (headshot == null) {
                break missingId;
            }

            id = R.id.profile_guardian_name;
            TextView guardianName = ViewFinder.findViewByIdRecursive(rootView, id);
            if (guardianName == null) {
                break missingId;
            }

            id = R.id.profile_guardian_title;
            TextView guardianTitle = ViewFinder.findViewByIdRecursive(rootView, id);
            if (guardianTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast of rootView to LinearLayout
            // throws ClassCastException if the layout root is of another type.
            return new CardProfileGuardianInnerMainBinding((LinearLayout) rootView,
                    contactLayout,
                    headshotLayout,
                    contactActionIcon,
                    contactIcon,
                    contactItem,
                    contactItemLayout,
                    contactType,
                    contactTypeLayout,
                    headshot,
                    guardianName,
                    guardianTitle);
        }
        // Runs only after a break, with id set to the first missing view's id, which is then
        // resolved to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardProfileGuardianInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is not attached, and no parent is available to derive the root's
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardProfileGuardianInnerMainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching, then added to parent
        // by hand. This way bind always receives the layout's own root rather than the parent that
        // inflate would return otherwise.
        View root = inflater.inflate(R.layout.card_profile_guardian_inner_main, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a caller passing attachToParent true must supply a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
