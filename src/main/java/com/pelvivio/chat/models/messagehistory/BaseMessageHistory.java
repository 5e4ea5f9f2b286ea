package com.pelvivio.chat.models.messagehistory;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;

/**
 * The message history that the message transfer records into: sent and received messages of
 * one-to-one chats (with a contact) and of group chats (with a group).
 */
public abstract class BaseMessageHistory {

    public abstract JFDataBaseHelper getDbHelper();

    public abstract void recordSentMessage(Message message, ContactItem receiver);

    public abstract void recordSentMessage(Message message, GroupEntity group);

    /**
     * @return false when the message was already recorded (the same message id came back).
     */
    public abstract boolean recordReceivedMessage(Message message, ContactItem sender, boolean countAsUnread);

    public abstract boolean recordReceivedMessage(Message message, GroupEntity group, boolean countAsUnread);
}
