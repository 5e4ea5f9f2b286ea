package app.chat.storage;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;
import com.pelvivio.chat.database.entities.RecentMessage;

import java.util.List;

/**
 * Message rows of the chat database, as the chat layer's adapter set reaches them.
 */
public interface MessageAdapter {

    /** Stores the message; false when the database refused it. */
    boolean recordMessage(Message message, boolean outgoing);

    void deleteGroupMessages(List<GroupEntity> groups);

    void updateMessage(Message message);

    void deleteSessionMessages(RecentMessage session);

    void release();

    void deleteRoomMessages(GroupEntity group);

    List<Message> loadMessages(String keywords);
}
