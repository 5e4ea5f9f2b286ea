/*
 * Told by SelectContactHelper when a contact's avatar is removed from the selection strip.
 */
package com.pelvivio.chat.views.contact.widget;

import com.pelvivio.chat.models.contacts.ContactItem;

public interface SelectContactListener {
    void avatarDidRemoved(ContactItem selectedItem);
}
