/*
 * Wraps the card_club_profile_inner_main layout in one object whose public fields hold twelve
 * required child views, each already found and typed. The inflate overloads build the view tree
 * and pass its root to bind, and bind can also take a root inflated elsewhere. bind looks up the
 * twelve children in a fixed order and builds the instance only if every one is present; otherwise
 * it throws, so a constructed binding never holds a missing view. The root must be a LinearLayout,
 * since bind casts it to that type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class ClubProfileInnerMainBinding implements ViewBinding {

    /**
     * The inflated root itself, kept private and exposed only through getRoot; the twelve public
     * fields below are its descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout clubContactLayout;

    @NonNull
    public final RelativeLayout clubInfoLayout;

    @NonNull
    public final ActiveIconView contactActionIcon;

    @NonNull
    public final ActiveIconView contactIcon;

    /**
     * Found under the id contact_item, so search the layout for that id when changing this view.
     */
    @NonNull
    public final TextView contactItemText;

    @NonNull
    public final LinearLayout contactItemLayout;

    @NonNull
    public final TextView contactTypeText;

    @NonNull
    public final LinearLayout contactTypeLayout;

    @NonNull
    public final TextView infoLabelText;

    @NonNull
    public final LinearLayout infoLabelLayout;

    @NonNull
    public final TextView infoValueText;

    @NonNull
    public final LinearLayout infoValueLayout;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ClubProfileInnerMainBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout clubContactLayout, @NonNull RelativeLayout clubInfoLayout,
            @NonNull ActiveIconView contactActionIcon, @NonNull ActiveIconView contactIcon,
            @NonNull TextView contactItemText, @NonNull LinearLayout contactItemLayout,
            @NonNull TextView contactTypeText, @NonNull LinearLayout contactTypeLayout,
            @NonNull TextView infoLabelText, @NonNull LinearLayout infoLabelLayout,
            @NonNull TextView infoValueText, @NonNull LinearLayout infoValueLayout) {
        this.rootView = rootView;
        this.clubContactLayout = clubContactLayout;
        this.clubInfoLayout = clubInfoLayout;
        this.contactActionIcon = contactActionIcon;
        this.contactIcon = contactIcon;
        this.contactItemText = contactItemText;
        this.contactItemLayout = contactItemLayout;
        this.contactTypeText = contactTypeText;
        this.contactTypeLayout = contactTypeLayout;
        this.infoLabelText = infoLabelText;
        this.infoLabelLayout = infoLabelLayout;
        this.infoValueText = infoValueText;
        this.infoValueLayout = infoValueLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClubProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into layout
        // params and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClubProfileInnerMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout's own root rather than parent, which
        // bind needs. The inflater still uses parent to build layout params for the root, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.card_club_profile_inner_main, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClubProfileInnerMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup stores its id before searching, so after a break, id names exactly the view
        // that failed. For example, if contact_icon and info_value are both absent, the search
        // stops at contact_icon and only that name is reported.
        missingId: {
            id = R.id.card_club_contact_layout;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches.
            RelativeLayout clubContactLayout = ViewBindings.findChildViewById(rootView, id);
            if (clubContactLayout == null) {
                break missingId;
            }

            id = R.id.card_club_info_layout;
            RelativeLayout clubInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (clubInfoLayout == null) {
                break missingId;
            }

            id = R.id.contact_action_icon;
            ActiveIconView contactActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (contactActionIcon == null) {
                break missingId;
            }

            id = R.id.contact_icon;
            ActiveIconView contactIcon = ViewBindings.findChildViewById(rootView, id);
            if (contactIcon == null) {
                break missingId;
            }

            id = R.id.contact_item;
            TextView contactItemText = ViewBindings.findChildViewById(rootView, id);
            if (contactItemText == null) {
                break missingId;
            }

            id = R.id.contact_item_layout;
            LinearLayout contactItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactItemLayout == null) {
                break missingId;
            }

            id = R.id.contact_type;
            TextView contactTypeText = ViewBindings.findChildViewById(rootView, id);
            if (contactTypeText == null) {
                break missingId;
            }

            id = R.id.contact_type_layout;
            LinearLayout contactTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactTypeLayout == null) {
                break missingId;
            }

            id = R.id.info_label;
            TextView infoLabelText = ViewBindings.findChildViewById(rootView, id);
            if (infoLabelText == null) {
                break missingId;
            }

            id = R.id.info_label_layout;
            LinearLayout infoLabelLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLabelLayout == null) {
                break missingId;
            }

            id = R.id.info_value;
            TextView infoValueText = ViewBindings.findChildViewById(rootView, id);
            if (infoValueText == null) {
                break missingId;
            }

            id = R.id.info_value_layout;
            LinearLayout infoValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoValueLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast throws ClassCastException
            // if the root is not a LinearLayout, which is a separate error from the missing-view
            // case.
            return new ClubProfileInnerMainBinding((LinearLayout) rootView, clubContactLayout,
                    clubInfoLayout, contactActionIcon, contactIcon, contactItemText,
                    contactItemLayout, contactTypeText, contactTypeLayout, infoLabelText,
                    infoLabelLayout, infoValueText, infoValueLayout);
        }
        // Turns the numeric id back into its full resource name for the message, using rootView's
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException rather than returning null, so callers never receive a
        // partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
