/*
 * Gives typed access to the inner school-profile card: a contact card area and a school info area,
 * two ActiveIconView icons, contact item and type text, and an info label and value, each text
 * view paired with its own LinearLayout. Either inflate overload builds the card and passes its
 * root to bind. bind finds all twelve views by id in a fixed order. If one is missing it throws a
 * NullPointerException naming the first absent resource; otherwise it returns a binding whose
 * fields never change.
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

import app.view.RootViewProvider;
import app.view.ViewFinder;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.R.ViewId;
import jumpforward.foundation.resources.widget.ActiveIconView;

public final class SchoolProfileInnerBinding implements RootViewProvider
{
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and schoolInfoLayout must be RelativeLayouts, because bind assigns each lookup
     * result to that type and a view of another class fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout contactCardLayout;

    @NonNull
    public final RelativeLayout schoolInfoLayout;

    /**
     * Both icon fields are ActiveIconView and are matched by position in the constructor.
     * Exchanging them in the call in bind would compile without complaint but would swap the two
     * icons.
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
    public final TextView infoLabel;

    @NonNull
    public final LinearLayout infoLabelLayout;

    @NonNull
    public final TextView infoValue;

    @NonNull
    public final LinearLayout infoValueLayout;

    /**
     * Only bind calls this constructor. Its parameter order mirrors the lookup order in bind, and
     * neighbouring parameters often share a type, such as the text views and their LinearLayout
     * wrappers, so a misordered argument would bind the wrong view without any compile error.
     */
    private SchoolProfileInnerBinding(@NonNull LinearLayout rootView,
                                      @NonNull RelativeLayout contactCardLayout,
                                      @NonNull RelativeLayout schoolInfoLayout,
                                      @NonNull ActiveIconView contactActionIcon,
                                      @NonNull ActiveIconView contactIcon,
                                      @NonNull TextView contactItem,
                                      @NonNull LinearLayout contactItemLayout,
                                      @NonNull TextView contactType,
                                      @NonNull LinearLayout contactTypeLayout,
                                      @NonNull TextView infoLabel,
                                      @NonNull LinearLayout infoLabelLayout,
                                      @NonNull TextView infoValue,
                                      @NonNull LinearLayout infoValueLayout) {
        this.rootView = rootView;
        this.contactCardLayout = contactCardLayout;
        this.schoolInfoLayout = schoolInfoLayout;
        this.contactActionIcon = contactActionIcon;
        this.contactIcon = contactIcon;
        this.contactItem = contactItem;
        this.contactItemLayout = contactItemLayout;
        this.contactType = contactType;
        this.contactTypeLayout = contactTypeLayout;
        this.infoLabel = infoLabel;
        this.infoLabelLayout = infoLabelLayout;
        this.infoValue = infoValue;
        this.infoValueLayout = infoValueLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SchoolProfileInnerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolProfileInnerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The explicit addView below attaches the card,
        // and it throws NullPointerException if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.card_school_profile_inner_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SchoolProfileInnerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failed lookup can report it.
        int id;
        // Each step sets id, then looks up the view and breaks out on null, so the exception after
        // the block names the first gap in this order. If contact_icon and info_value are both
        // missing, the message names contact_icon.
        missingId: {
            id = ViewId.card_school_contact_layout;
            RelativeLayout contactCardLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactCardLayout == null) {
                break missingId;
            }

            id = ViewId.card_school_info_layout;
            RelativeLayout schoolInfoLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (schoolInfoLayout == null) {
                break missingId;
            }

            id = ViewId.contact_action_icon;
            ActiveIconView contactActionIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactActionIcon == null) {
                break missingId;
            }

            id = ViewId.contact_icon;
            ActiveIconView contactIcon = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactIcon == null) {
                break missingId;
            }

            // The contact item and type views are checked in text-then-layout pairs. A missing
            // text view is therefore reported before its wrapping layout, even when both are
            // absent.
            id = ViewId.contact_item;
            TextView contactItem = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactItem == null) {
                break missingId;
            }

            id = ViewId.contact_item_layout;
            LinearLayout contactItemLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactItemLayout == null) {
                break missingId;
            }

            id = ViewId.contact_type;
            TextView contactType = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactType == null) {
                break missingId;
            }

            id = ViewId.contact_type_layout;
            LinearLayout contactTypeLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (contactTypeLayout == null) {
                break missingId;
            }

            // The info label and value pairs follow the contact views, so they are reached only
            // after all six contact-related lookups have succeeded.
            id = ViewId.info_label;
            TextView infoLabel = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoLabel == null) {
                break missingId;
            }

            id = ViewId.info_label_layout;
            LinearLayout infoLabelLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoLabelLayout == null) {
                break missingId;
            }

            id = ViewId.info_value;
            TextView infoValue = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoValue == null) {
                break missingId;
            }

            id = ViewId.info_value_layout;
            LinearLayout infoValueLayout = ViewFinder.findViewByIdRecursive(rootView, id);
            if (infoValueLayout == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null. The cast requires the card
            // root to be a LinearLayout, and any other root throws ClassCastException here.
            return new SchoolProfileInnerBinding((LinearLayout) rootView, contactCardLayout,
                    schoolInfoLayout, contactActionIcon, contactIcon, contactItem,
                    contactItemLayout, contactType, contactTypeLayout, infoLabel, infoLabelLayout,
                    infoValue, infoValueLayout);
        }
        // Reached only through a break, while id still holds the resource whose lookup came back
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
