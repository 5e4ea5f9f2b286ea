/*
 * Holds typed references to an inflated avatar scroll item: its root RelativeLayout, a delete icon
 * and an avatar image. inflate and inflateAndAttach both inflate the layout and hand the tree to
 * bind. bind resolves both children by id before building the binding and throws with the resource
 * name of the first child it cannot find.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvivio.chat.R;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code avatar_scroll_item_layout}.
 */
public final class AvatarScrollItemLayoutBinding implements RootViewProvider  {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView avatarDelete;

    @NonNull
    public final AvatarImageView avatarItem;

    /**
     * Private and called only from bind once both children are non-null.
     */
    private AvatarScrollItemLayoutBinding(@NonNull RelativeLayout root,
            @NonNull ImageView avatarDelete, @NonNull AvatarImageView avatarItem) {
        this.root = root;
        this.avatarDelete = avatarDelete;
        this.avatarItem = avatarItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarScrollItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static AvatarScrollItemLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies LayoutParams only; attaching is left to the explicit
        // addView below.
        View root = inflater.inflate(R.layout.avatar_scroll_item_layout, parent, false);
        // A non-null parent is required here, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarScrollItemLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // The delete icon is looked up first, so if both children are absent the error names
        // avatar_delete.
        missingId: {
            id = R.Ids.avatar_delete;
            ImageView avatarDelete = ViewFinder.findViewByIdRecursive(rootView, id);
            if (avatarDelete == null) {
                break missingId;
            }

            id = R.Ids.avatar_item;
            AvatarImageView avatarItem = ViewFinder.findViewByIdRecursive(rootView, id);
            if (avatarItem == null) {
                break missingId;
            }

            // The cast runs last; a root that is not a RelativeLayout throws ClassCastException.
            return new AvatarScrollItemLayoutBinding((RelativeLayout) rootView, avatarDelete,
                    avatarItem);
        }
        // The id still holds the value that failed, which getResourceName converts into a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
