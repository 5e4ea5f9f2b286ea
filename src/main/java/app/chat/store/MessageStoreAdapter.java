/*
 * Implements message storage over a ChatStore, turning each call into database calls.
 * recordMessage reports success as a boolean, catching SQLite and SQLCipher constraint exceptions,
 * so callers can skip follow-up work when it fails.
 */
package app.chat.store;

import android.database.sqlite.SQLiteException;

import app.chat.dao.ChatStore;
import app.chat.storage.MessageAdapter;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;
import com.pelvivio.chat.database.entities.RecentMessage;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteConstraintException;

public class MessageStoreAdapter implements MessageAdapter {

    private ChatStore database;
    private String tag = "ActiveChat: " + getClass().getSimpleName();

    public MessageStoreAdapter(ChatStore database) {
        this.database = database;
    }

    @Override
    public boolean recordMessage(Message entity, boolean outgoing) {
        try {
            // Outgoing messages use insert-or-replace, so storing the same message again can
            // overwrite it; incoming messages use a plain insert.
            if (outgoing) {
                database.insertOrReplaceMessage(entity);
            } else {
                database.insertMessage(entity);
            }
            return true;
        } catch (SQLiteException e) {
            new StringBuilder().append("recordMessageItemEntity caught SQLiteException: ").append(e.getMessage());
        } catch (SQLiteConstraintException e) {
            new StringBuilder().append("recordMessageItemEntity caught SQLiteConstraintException: ")
                    .append(e.getMessage());
        }
        // Reached only after one of the two caught exceptions; any other exception propagates to
        // the caller.
        return false;
    }

    @Override
    public void deleteGroupMessages(List<GroupEntity> groups) {
        List<String> conversationIds = new ArrayList<>();
        // Rooms without a recent-message entry are skipped, and the collected list is passed on
        // even when empty.
        for (GroupEntity group : groups) {
            RecentMessage recentMessage = database.getRecentMessage(group.getRoomJid());
            if (recentMessage != null) {
                conversationIds.add(recentMessage.getBareJidStr());
            }
        }
        database.deleteMessagesOfGroups(conversationIds);
    }

    @Override
    public void updateMessage(Message message) {
        database.updateMessage(message);
    }


    @Override
    public void deleteSessionMessages(RecentMessage recentMessage) {
        // Group sessions are cleared by bare JID, one-to-one sessions by thread id.
        if (recentMessage.getIsGroupChat()) {
            database.deleteMessagesOfGroup(recentMessage.getBareJidStr());
        } else {
            database.deleteMessagesByThreadId(recentMessage.getThreadId());
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void deleteRoomMessages(GroupEntity group) {
        List<Message> messages = database.getMessagesOfRoom(group.getRoomJid());
        // A null message list skips the delete; otherwise deletion runs asynchronously.
        if (messages != null) {
            database.deleteMessagesAsync(messages);
        }
    }

    @Override
    public List<Message> loadMessages(String type) {
        return database.searchMessages(type);
    }




}
