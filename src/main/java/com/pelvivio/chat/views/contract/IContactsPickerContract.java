/*
 * Defines the MVP pairing for a contact picker. The presenter loads contacts, optionally narrowed
 * by an array of ids and optionally including local contacts, and tracks selected and unselected
 * items. The view receives the loaded contacts grouped under string keys.
 */
package com.pelvivio.chat.views.contract;

import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface IContactsPickerContract {
    interface View extends arch.anmobile.mvp.View {
        /**
         * A LinkedHashMap keeps its keys in the order they were inserted, so the groups reach the
         * view in the presenter's order.
         */
        void getContactsSuccess(LinkedHashMap<String, List<ContactItem>> contactsSortedDict);
    }

    interface Presenter {
        void addContactsFilter(long[] filter);

        JFChatManager getChatManager();

        void getContacts(boolean isQueryLocalContacts);

        ArrayList<ContactItem> getUnselectedContactItems();

        int addSelectContactItem(ContactItem contactItem);

        int removeSelectContactItem(ContactItem contactItem);

        ArrayList<ContactItem> getSelectedContacts();

        ContactItem addSelectedContactByPosition(int position);

        ContactItem removeSelectedContactByPosition(int position);
    }
}
