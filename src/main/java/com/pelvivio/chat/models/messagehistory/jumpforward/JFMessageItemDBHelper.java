/*
 * Deletes stored chat messages by group room JID, for one group or, in a single store call, for a
 * list of groups; it also writes a single message back to the store, replacing any stored copy.
 */
package com.pelvivio.chat.models.messagehistory.jumpforward;

import com.pelvivio.chat.database.ACDataStore;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Message rows of the chat database.
 */
public class JFMessageItemDBHelper {

    private ACDataStore dataStore;

    public JFMessageItemDBHelper(ACDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /** Stores the message's current state (its sending status, for example) under its id. */
    public void updateMessageItemEntity(Message message) {
        dataStore.insertOrReplace(message);
    }

    public void removeAllMessagesOfGroup(GroupEntity group) {
        dataStore.deleteAllGroupMessagesOf(group.getRoomJid());
    }

    public void deleteGroupMessages(List<GroupEntity> groups) {
        // A null list deletes nothing, but an empty list still reaches the store, with no JIDs.
        if (groups == null) return;
        List<String> roomJids = new ArrayList<>();
        for (GroupEntity group : groups) {
            roomJids.add(group.getRoomJid());
        }
        dataStore.deleteAllGroupsMessagesOf(roomJids);
    }
}
