/*
 * Manages the strip of selected-contact avatars and its count label. add and remove calls are
 * passed to the AvatarHorizontalScrollView. When an avatar is removed in the strip, the removal is
 * forwarded to the SelectContactListener.
 */
package com.pelvivio.chat.views.contact.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;

public class SelectContactHelper implements AvatarHorizontalScrollView.AvatarRemovedListener {
    private LinearLayout selectedAvatarsScrollLayout;
    private AvatarHorizontalScrollView avatarScrollView;
    private TextView avatarSelectedNumber;
    private SelectContactListener mSelectContactListener;

    public SelectContactHelper(Activity activity, SelectContactListener selectContactListener){
        mSelectContactListener = selectContactListener;
        setupSelectContact(activity);
    }

    /**
     * Also registers this helper as the scroll view's removal listener, which is how
     * onAvatarRemoved gets called.
     */
    public void setupSelectContact(Activity activity) {
        selectedAvatarsScrollLayout = activity.findViewById(R.id.avatar_scroll_layout);
        avatarSelectedNumber = activity.findViewById(R.id.avatar_selected_number);

        avatarScrollView = activity.findViewById(R.id.avatar_scroll_view);
        avatarScrollView.setAvatarRemovedListener(this);
    }

    public void addContact(ContactItem selectedContact){
        avatarScrollView.addContact(selectedContact);
    }

    public void removeContact(ContactItem selectedContact){
        avatarScrollView.removeContact(selectedContact);
    }

    public void hideSelectContactUI(){
        selectedAvatarsScrollLayout.setVisibility(View.GONE);
    }

    /**
     * A count of 1 uses the singular string. Any other count, including 0, is written as the
     * number, a space and the plural string, so 3 becomes "3 " followed by the selected_contacts
     * text.
     */
    public void showSelectContactUIBySelectNumber(Activity activity, int numberOfSelect){
        selectedAvatarsScrollLayout.setVisibility(View.VISIBLE);

        if (numberOfSelect == 1) {
            avatarSelectedNumber.setText(R.string.one_selected_contact);
        } else {
            avatarSelectedNumber.setText(String.format("%s %s", numberOfSelect,
                    activity.getResources().getString(R.string.selected_contacts)));
        }
    }

    @Override
    public void onAvatarRemoved(ContactItem contactItem){
        mSelectContactListener.avatarDidRemoved(contactItem);
    }
}
