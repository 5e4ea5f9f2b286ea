/*
 * Holds typed references to an inflated contact list row: its root LinearLayout and six children,
 * namely a divider, description, headshot, name, profile image and selection checkbox. Callers get
 * an instance from inflate, from inflateAndAttach, or from bind on a row they already hold. Every
 * path ends in bind, which checks each id in turn and throws NullPointerException naming the first
 * one it cannot find. Once built, the binding only hands out the same view objects it found.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code contacts_item}.
 */
public final class ContactsItemBinding implements RootViewProvider  {
    @NonNull
    private final LinearLayout root;

    /**
     * Held as a plain View, so any view type under brand_divider satisfies the lookup.
     */
    @NonNull
    public final View brandDivider;

    @NonNull
    public final TextView descriptionText;

    /**
     * Resolved from contact_headshot, while profileImage comes from contact_profile; the two are
     * separate views.
     */
    @NonNull
    public final AvatarImageView headshot;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView profileImage;

    /**
     * Resolved from contact_selected; reading or setting its checked state is left to callers.
     */
    @NonNull
    public final CheckBox selectedCheckBox;

    /**
     * Two TextView parameters sit next to each other, so swapping descriptionText and nameText
     * would compile without error; keep the order in line with bind.
     */
    private ContactsItemBinding(@NonNull LinearLayout root, @NonNull View brandDivider,
            @NonNull TextView descriptionText, @NonNull AvatarImageView headshot,
            @NonNull TextView nameText, @NonNull ImageView profileImage,
            @NonNull CheckBox selectedCheckBox) {
        this.root = root;
        this.brandDivider = brandDivider;
        this.descriptionText = descriptionText;
        this.headshot = headshot;
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.selectedCheckBox = selectedCheckBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ContactsItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the row root that bind expects,
        // not the parent.
        View root = inflater.inflate(R.layout.contacts_item, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactsItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // A failed lookup jumps past the return to the throw below, carrying the id it was
        // checking. The six ids are checked top to bottom, so the error names only the first
        // absent one.
        missingId: {
            id = R.Ids.brand_divider;
            View brandDivider = ViewFinder.findViewByIdRecursive(rootView, id);
            if (brandDivider == null) {
                break missingId;
            }

            // Ids here use underscores (contact_description), which differs from the camelCase ids
            // in the search result row.
            id = R.Ids.contact_description;
            TextView descriptionText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.Ids.contact_headshot;
            AvatarImageView headshot = ViewFinder.findViewByIdRecursive(rootView, id);
            if (headshot == null) {
                break missingId;
            }

            id = R.Ids.contact_name;
            TextView nameText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.Ids.contact_profile;
            ImageView profileImage = ViewFinder.findViewByIdRecursive(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.Ids.contact_selected;
            CheckBox selectedCheckBox = ViewFinder.findViewByIdRecursive(rootView, id);
            if (selectedCheckBox == null) {
                break missingId;
            }

            // The root cast comes after every child is found, so a non-LinearLayout root throws
            // ClassCastException, not the missing-view message.
            return new ContactsItemBinding((LinearLayout) rootView, brandDivider, descriptionText,
                    headshot, nameText, profileImage, selectedCheckBox);
        }
        // Converts the failing int id to its package:id/entry name so the message names the view,
        // for example one ending in id/contact_selected.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
