/*
 * Declares a contact picker's view, which shows contacts as named sections, and its presenter,
 * which loads contacts, tracks which ones are selected and excludes the given ids.
 */
package app.contacts.contract;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.datastore.DataStore;

/** Picking contacts from the list, grouped by initial. */
public interface ContactsPickerListener {
    interface View extends arch.anmobile.mvp.View {
        /**
         * LinkedHashMap keeps the sections in the order they were put in.
         */
        void showSections(LinkedHashMap<String, List<ContactItem>> sections);
    }

    interface Presenter {
        void loadData(boolean refresh);

        DataStore getDataStore();

        ContactItem selectContact(int index);

        ContactItem deselectContact(int index);

        int selectItem(ContactItem item);

        int deselectItem(ContactItem item);

        ArrayList<ContactItem> getSelectedContacts();

        ArrayList<ContactItem> getUnselectedContacts();

        void setExcludedIds(long[] ids);
    }
}
