/*
 * Callbacks for a picked contact and for a row's new checked state plus its position.
 */
package app.contacts.ui;

import com.pelvivio.chat.models.contacts.ContactItem;

public interface ContactSelectionListener {
    void onContactSelected(ContactItem contact);
    void onItemChecked(boolean inIsChecked, int inPosition);
}
