/*
 * Single-method callback that receives one ContactItem from its caller.
 */
package app.contacts.ui;

import com.pelvivio.chat.models.contacts.ContactItem;

public interface ContactActionListener {
    void onContactAction(ContactItem contactItem);
}
