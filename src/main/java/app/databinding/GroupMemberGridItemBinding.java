/*
 * Holds typed references to an inflated group member grid cell: its root LinearLayout, an avatar,
 * a name and a remove icon. The static factories inflate the layout, may attach it to a parent,
 * and hand the tree to bind. bind resolves each child by id and throws with the resource name of
 * the first one it cannot find. The constructor is private, so each instance comes from bind after
 * all three views have been found.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code group_member_grid_item}.
 */
public final class GroupMemberGridItemBinding implements RootViewProvider  {
    @NonNull
    private final LinearLayout root;

    /**
     * Resolved from group_member_avatar.
     */
    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final TextView nameText;

    /**
     * Resolved from group_member_remove and held as an ImageView, not a Button.
     */
    @NonNull
    public final ImageView removeButton;

    /**
     * Each parameter has a different type, so a mismatched argument order fails to compile.
     */
    private GroupMemberGridItemBinding(@NonNull LinearLayout root, @NonNull AvatarImageView avatar,
            @NonNull TextView nameText, @NonNull ImageView removeButton) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.removeButton = removeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GroupMemberGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GroupMemberGridItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the cell root rather than the parent, because attachToRoot is false.
        View root = inflater.inflate(R.layout.group_member_grid_item, parent, false);
        // A true attachToParent needs a non-null parent for this addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupMemberGridItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // Checks avatar, then name, then remove icon; only the first absent id is reported.
        missingId: {
            id = R.Ids.group_member_avatar;
            AvatarImageView avatar = ViewFinder.findViewByIdRecursive(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.Ids.group_member_name;
            TextView nameText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.Ids.group_member_remove;
            ImageView removeButton = ViewFinder.findViewByIdRecursive(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            // The cast comes after all lookups; a root that is not a LinearLayout throws
            // ClassCastException.
            return new GroupMemberGridItemBinding((LinearLayout) rootView, avatar, nameText,
                    removeButton);
        }
        // The failing int id is turned into its package:id/entry name so the message identifies
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
