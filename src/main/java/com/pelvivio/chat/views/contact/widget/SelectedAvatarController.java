/*
 * Ties the activity's avatar strip, selected-count label and their container to a
 * ContactActionListener. The constructor binds the views and registers this object as the strip's
 * remove listener, so a tapped avatar becomes an onContactAction call. addContact and
 * removeContact forward to the strip, which does not report those changes back.
 * updateSelectedCount makes the container visible, and hide makes it gone.
 */
package com.pelvivio.chat.views.contact.widget;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvivio.chat.R;
import com.pelvivio.chat.models.contacts.ContactItem;

import app.contacts.ui.ContactActionListener;

public class SelectedAvatarController implements AvatarHorizontalScrollView.AvatarRemovedListener {

    private AvatarHorizontalScrollView scrollView;
    private TextView selectedCountView;
    private LinearLayout container;

    private ContactActionListener removedListener;

    public SelectedAvatarController(Activity activity, ContactActionListener contactAction) {
        removedListener = contactAction;
        bindViews(activity);
    }

    public void addContact(ContactItem contactItem) {
        scrollView.addContact(contactItem);
    }

    public void bindViews(Activity activity) {
        container = activity.findViewById(R.id.avatar_scroll_layout);
        selectedCountView = activity.findViewById(R.id.avatar_selected_number);
        scrollView = activity.findViewById(R.id.avatar_scroll_view);
        scrollView.setAvatarRemovedListener(this);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAvatarRemoved(ContactItem contactItem) {
        removedListener.onContactAction(contactItem);
    }

    public void removeContact(ContactItem contactItem) {
        scrollView.removeContact(contactItem);
    }

    public void updateSelectedCount(Activity activity, int count) {
        container.setVisibility(View.VISIBLE);
        // Exactly one uses the singular string. Any other count, zero included, prints the number
        // followed by the plural text, so 3 gives "3 " plus selected_contacts.
        if (count == 1) {
            selectedCountView.setText(R.string.one_selected_contact);
        } else {
            selectedCountView.setText(String.format("%s %s", count, activity.getResources().getString(R.string.selected_contacts)));
        }
    }
}
