/*
 * Holds typed references to an inflated group chat header: its root LinearLayout and three text
 * views for the description, the leave action and the participants info. inflate and
 * inflateAndAttach inflate the layout and pass the root to bind. bind finds the three views by id
 * and throws with the resource name of the first one absent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;

/**
 * A view binding for {@code group_chat_incipient_header_item}.
 */
public final class GroupChatIncipientHeaderItemBinding implements RootViewProvider  {
    @NonNull
    private final LinearLayout root;

    /**
     * Resolved from groupDescription.
     */
    @NonNull
    public final TextView descriptionText;

    /**
     * Resolved from the leave id; it is held as a TextView, so any click behaviour is set up by
     * the caller.
     */
    @NonNull
    public final TextView leaveText;

    @NonNull
    public final TextView participantsText;

    /**
     * All three view parameters are TextViews, so the compiler cannot catch a reordering. Their
     * order must match the call in bind.
     */
    private GroupChatIncipientHeaderItemBinding(@NonNull LinearLayout root,
            @NonNull TextView descriptionText, @NonNull TextView leaveText,
            @NonNull TextView participantsText) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.leaveText = leaveText;
        this.participantsText = participantsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GroupChatIncipientHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static GroupChatIncipientHeaderItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; the attach step below needs a non-null
        // parent when it runs.
        View root = inflater.inflate(R.layout.group_chat_incipient_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupChatIncipientHeaderItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in id.
        int id;
        // Lookups go groupDescription, then leave, then participantsInfo, and the first miss jumps
        // straight to the throw.
        missingId: {
            id = R.Ids.groupDescription;
            TextView descriptionText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.Ids.leave;
            TextView leaveText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (leaveText == null) {
                break missingId;
            }

            id = R.Ids.participantsInfo;
            TextView participantsText = ViewFinder.findViewByIdRecursive(rootView, id);
            if (participantsText == null) {
                break missingId;
            }

            // The root is cast last; a root of another type raises ClassCastException instead of
            // the missing-view error.
            return new GroupChatIncipientHeaderItemBinding((LinearLayout) rootView,
                    descriptionText, leaveText, participantsText);
        }
        // Builds the message from the failing id's resource name, for example one ending in
        // id/participantsInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
