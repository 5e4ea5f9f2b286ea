package storage;

import app.chat.model.Message2;

/**
 * Where the XMPP message sender keeps chat and group messages. The second argument of each save
 * or add is what a JID resolver made of the conversation's JID.
 */
public interface MessageStore {

    Database getDatabase();

    /** Saves an incoming chat message, marked unread when the flag is set; true when it was saved. */
    boolean saveChatMessage(Message2 message, String conversation, boolean unread);

    /** Saves an incoming group message, marked unread when the flag is set; true when it was saved. */
    boolean saveGroupMessage(Message2 message, String conversation, boolean unread);

    void addOutgoingChatMessage(Message2 message, String conversation);

    void addOutgoingGroupMessage(Message2 message, String conversation);

    /** The store's database, as far as the sender reaches into it. */
    interface Database {
        MessageDao messageDao();
    }

    interface MessageDao {
        void update(Message2 message);
    }
}
