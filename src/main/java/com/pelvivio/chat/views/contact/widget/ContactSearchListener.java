/*
 * Callbacks that ContactSearchViewHelper uses to report search box activity and chosen results,
 * and to fetch the contacts to search.
 */
package com.pelvivio.chat.views.contact.widget;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;

public interface ContactSearchListener {
    void changeSearchBoxStatus(Boolean isActive);
    void selectSearchContactItem(ContactItem selectedItem);
    ArrayList<ContactItem> getUnselectedContactItems();
}
