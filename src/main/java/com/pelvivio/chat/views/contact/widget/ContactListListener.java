/*
 * Callbacks from ContactListHelper for row selection toggles, with their position, and for
 * profile-button clicks.
 */
package com.pelvivio.chat.views.contact.widget;

import com.pelvivio.chat.models.contacts.ContactItem;

public interface ContactListListener {
    void itemDidSelectChange(boolean isSelected, int position);
    void profileButtonDidClick(ContactItem selectedItem);
}
