/*
 * Shows the selected contacts as a horizontal strip of 45 dp avatars, with the newest at the left
 * and a red cross icon on each. addContact inserts a contact at index 0 of both the contacts list
 * and the LinearLayout container, so list position i matches child view i. removeContact and the
 * click handler rely on that match to remove the right view. Tapping an avatar removes it and
 * reports the contact to the AvatarRemovedListener, while removeContact removes it silently. Every
 * constructor runs init, which builds the container before any contact can be added.
 */
package com.pelvivio.chat.views.contact.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.dialog.DimenUtils;
import app.dialog.IconGlyph;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.thirdparty.external.AvatarImageView;
import com.joanzapata.iconify.IconDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvatarHorizontalScrollView extends HorizontalScrollView {

    public interface AvatarRemovedListener {
        public void onAvatarRemoved(ContactItem contactItem);
    }

    /**
     * Ordered like the container's children: index 0 is the contact added most recently.
     */
    private List<ContactItem> contacts;

    private int itemWidth;
    private int itemHeight;

    private Context context;

    private LinearLayout container;
    /**
     * Lets a click handler find its contact by user id when it is clicked. Adding the same user id
     * twice leaves two list entries but only one map entry.
     */
    private Map<Long, ContactItem> contactsById;

    private AvatarRemovedListener removedListener;

    public AvatarHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public AvatarHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AvatarHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void addContact(final ContactItem addedContact) {
        contacts.add(0, addedContact);
        contactsById.put(addedContact.getUserId(), addedContact);

        // Inflated with a null parent, so its size comes only from the layout params set next.
        View avatarView = View.inflate(getContext(), R.layout.avatar_scroll_item_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.setMargins(DimenUtils.dpToPx(getContext(), 2.0F), 0, 0, 0);
        avatarView.setLayoutParams(layoutParams);
        AvatarImageView avatarImageView = avatarView.findViewById(R.ViewId.avatar_item);
        avatarImageView.setAvatarInfo(addedContact.getDisplayName(), addedContact.getPhoneNumber());
        final ImageView deleteAvatarView = avatarView.findViewById(R.ViewId.avatar_delete);
        deleteAvatarView.setImageDrawable(new IconDrawable(context, IconGlyph.ic_cross_r).colorRes(R.color.red).sizeDp(20));
        container.addView(avatarView, 0);
        bindRemoveClick(avatarView, addedContact.getUserId());
        // The new avatar lands at the left edge, so scrolling back to the start brings it into
        // view.
        scrollTo(0, 0);
    }

    public void removeContact(ContactItem addedContact) {
        // indexOf goes by the contact's equals, and a contact not in the strip is ignored. Unlike
        // a tap, this path never calls the removed listener.
        int contactToDelete = contacts.indexOf(addedContact);
        if (contactToDelete == -1) {
            return;
        }
        container.removeViewAt(contactToDelete);
        contacts.remove(contactToDelete);
    }

    public void setAvatarRemovedListener(AvatarRemovedListener removedListener) {
        this.removedListener = removedListener;
    }

    private void bindRemoveClick(View avatarView, final Long userId) {
        // The whole avatar view takes the click, not only the cross image.
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time because earlier removals shift positions.
                // With avatars C, B, A, removing C moves A from index 2 to 1.
                ContactItem contact = contactsById.get(userId);
                int index = contacts.indexOf(contact);
                container.removeViewAt(index);
                contacts.remove(index);
                if (removedListener != null) {
                    removedListener.onAvatarRemoved(contact);
                }
            }
        });
    }

    private void init(Context context) {
        this.context = context;
        if (contactsById == null) {
            contactsById = new HashMap<Long, ContactItem>();
        }
        itemWidth = DimenUtils.dpToPx(getContext(), 45.0F);
        itemHeight = DimenUtils.dpToPx(getContext(), 45.0F);

        contacts = new ArrayList<ContactItem>();
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);
        addView(container);
    }
}
