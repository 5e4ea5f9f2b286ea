/*
 * Hands out the selected contacts and receives contact toggles and search-active changes from the
 * search controller.
 */
package app.contacts.ui;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;

public interface ContactsDataSource {
    ArrayList<ContactItem> getSelectedContacts();
    void onContactToggled(ContactItem contact);
    void onSearchStateChanged(Boolean inSearchActive);
}
