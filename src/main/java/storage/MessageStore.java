package storage;

import app.chat.model.MessageRecord;

/**
 * Where the XMPP message sender keeps chat and group messages. The second argument of each save
 * or add is what a JID resolver made of the conversation's JID.
 */
public interface MessageStore {

    Database getDatabase();

    /** Saves an incoming chat message, marked unread when the flag is set; true when it was saved. */
    boolean saveChatMessage(MessageRecord message, String conversation, boolean unread);

    /** Saves an incoming group message, marked unread when the flag is set; true when it was saved. */
    boolean saveGroupMessage(MessageRecord message, String conversation, boolean unread);

    void addOutgoingChatMessage(MessageRecord message, String conversation);

    void addOutgoingGroupMessage(MessageRecord message, String conversation);

    /** The store's database, as far as the sender reaches into it. */
    interface Database {
        MessageDao messageDao();
    }

    interface MessageDao {
        void update(MessageRecord message);
    }
}
