/*
 * Implements IContactItemDB by handing each call straight to an ACDataStore, with no caching or
 * checks of its own. Removing a conversation deletes the contact's recent-message entry. Removing
 * messages deletes the one-to-one chat messages of the given session id, so callers must build
 * that id themselves.
 */
package com.pelvivio.chat.models.contacts.jumpforward;

import com.pelvivio.chat.database.ACDataStore;
import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.models.contacts.IContactItemDB;

import java.util.List;

public class JFContactItemDBHelper implements IContactItemDB {
    private ACDataStore dataStore;

    public JFContactItemDBHelper(ACDataStore dataStore) {
        this.dataStore = dataStore;
    }
    @Override
    public void saveContactItem(ContactEntity contactEntity) {
        dataStore.insert(contactEntity);
    }

    @Override
    public List<ContactEntity> getAllContacts() {
        return dataStore.allContacts();
    }

    @Override
    public ContactEntity getContact(Long userId) {
        return dataStore.findContactBy(userId);
    }

    @Override
    public void removeContact(String contactId) {
        dataStore.removeContactBy(contactId);
    }

    @Override
    public void removeConversation(String contactId) {
        dataStore.deleteRecentMessage(contactId);
    }

    @Override
    public void removeMessages(String chatSession) {
        dataStore.deleteOneToOneChatMessagesBy(chatSession);
    }
}
