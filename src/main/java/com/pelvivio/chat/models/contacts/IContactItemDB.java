/*
 * Storage contract for contacts: save, list and look up by user id, and remove a contact, its
 * conversation, or one chat session's messages.
 */
package com.pelvivio.chat.models.contacts;

import com.pelvivio.chat.database.entities.ContactEntity;

import java.util.List;

public interface IContactItemDB {
    void saveContactItem(ContactEntity contactEntity);
    List<ContactEntity> getAllContacts();
    ContactEntity getContact(Long userId);
    void removeContact(String contactId);
    void removeConversation(String contactId);
    void removeMessages(String chatSession);
}
