/*
 * Holds typed references to an inflated add-contact search result row: its root ConstraintLayout
 * and seven child views, so callers need not look them up again. The constructor is private, so a
 * binding can only come from the static factories. inflate passes no parent to inflateAndAttach,
 * which inflates the layout, may attach it, and then calls bind. bind resolves every child by id
 * and stops at the first absent one. The fields are final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvivio.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code add_contact_search_result_item}.
 */
public final class AddContactSearchResultItemBinding implements RootViewProvider  {
    /**
     * Private and reached only through getRoot, the RootViewProvider contract; it is the same
     * object that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Resolved from the actionButton id and held as a TextView.
     */
    @NonNull
    public final TextView actionText;

    @NonNull
    public final CircleImageView avatar;

    /**
     * Resolved from the contactDescription id; the other text fields map to contactEmail and
     * contactName the same way.
     */
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout nameEmailFrame;

    @NonNull
    public final ProgressBar progressIndicator;

    /**
     * Only bind calls this, after every view has been found. Four parameters share the TextView
     * type, so the compiler cannot catch a swapped argument; the order here must match the call in
     * bind.
     */
    private AddContactSearchResultItemBinding(@NonNull ConstraintLayout root,
            @NonNull TextView actionText, @NonNull CircleImageView avatar,
            @NonNull TextView descriptionText, @NonNull TextView emailText,
            @NonNull TextView nameText, @NonNull LinearLayout nameEmailFrame,
            @NonNull ProgressBar progressIndicator) {
        this.root = root;
        this.actionText = actionText;
        this.avatar = avatar;
        this.descriptionText = descriptionText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.nameEmailFrame = nameEmailFrame;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent the root gets no container LayoutParams and is left detached; the caller must
     * add it to a view group to show it.
     */
    @NonNull
    public static AddContactSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static AddContactSearchResultItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // the parent, which is what bind needs. A given parent is still used to build matching
        // LayoutParams.
        View root = inflater.inflate(R.layout.add_contact_search_result_item, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a tree that is already inflated, such as a recycled row, as long as it holds
     * every required id and its root is a ConstraintLayout.
     */
    @NonNull
    public static AddContactSearchResultItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // The labeled block gives all seven lookups one shared error path. Lookups run in this
        // fixed order, so only the first missing id is reported and later ones are never checked.
        missingId: {
            id = R.Ids.actionButton;
            TextView actionText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.Ids.avatar;
            CircleImageView avatar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.Ids.contactDescription;
            TextView descriptionText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.Ids.contactEmail;
            TextView emailText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.Ids.contactName;
            TextView nameText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.Ids.nameEmailFrame;
            LinearLayout nameEmailFrame = ViewFinder.findViewByIdRecursive(rootView, id);
            if (nameEmailFrame == null) {
                break missingId;
            }

            id = R.Ids.progressIndicator;
            ProgressBar progressIndicator = ViewFinder.findViewByIdRecursive(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a root of another type throws
            // ClassCastException rather than the missing-view error.
            return new AddContactSearchResultItemBinding((ConstraintLayout) rootView, actionText, avatar,
                    descriptionText, emailText, nameText, nameEmailFrame, progressIndicator);
        }
        // getResourceName turns the int id into its package:id/entry form for the message. For
        // example, an absent avatar gives a message ending in id/avatar. An id unknown to the
        // resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
