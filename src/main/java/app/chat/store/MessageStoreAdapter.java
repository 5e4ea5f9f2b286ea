package app.chat.store;

import android.database.sqlite.SQLiteException;

import app.chat.dao.ChatStore;
import app.chat.model.GroupEntity;
import app.chat.model.Message2;
import app.chat.model.RecentMessage;
import app.chat.storage.MessageAdapter;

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
    public boolean recordMessage(Message2 entity, boolean outgoing) {
        try {
            if (outgoing) {
                database.saveOutgoingMessage(entity);
            } else {
                database.saveIncomingMessage(entity);
            }
            return true;
        } catch (SQLiteException e) {
            new StringBuilder().append("recordMessageItemEntity caught SQLiteException: ").append(e.getMessage());
        } catch (SQLiteConstraintException e) {
            new StringBuilder().append("recordMessageItemEntity caught SQLiteConstraintException: ")
                    .append(e.getMessage());
        }
        return false;
    }

    @Override
    public void deleteGroupMessages(List<GroupEntity> groups) {
        List<String> conversationIds = new ArrayList<>();
        for (GroupEntity group : groups) {
            RecentMessage recentMessage = database.getRecentMessage(group.getName());
            if (recentMessage != null) {
                conversationIds.add(recentMessage.getConversationName());
            }
        }
        database.deleteMessagesOfGroups(conversationIds);
    }

    @Override
    public void updateMessage(Message2 message) {
        database.updateMessageEntity(message);
    }


    @Override
    public void deleteSessionMessages(RecentMessage recentMessage) {
        if (recentMessage.isMuted()) {
            database.deleteMessagesOfGroup(recentMessage.getConversationName());
        } else {
            database.deleteMessagesOfContact(recentMessage.getLastMessage());
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void deleteRoomMessages(GroupEntity group) {
        List<Message2> messages = database.getMessagesOfRoom(group.getName());
        // A null list means there is nothing to delete.
        if (messages != null) {
            database.deleteMessagesAsync(messages);
        }
    }

    @Override
    public List<Message2> loadMessages(String type) {
        return database.searchMessages(type);
    }




}
