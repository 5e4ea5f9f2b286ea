package com.pelvivio.chat.models.messagehistory.jumpforward;

import com.pelvivio.chat.database.ACDataStore;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.RecentMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The conversation list's rows (one RecentMessage per contact or group, keyed by its bare JID).
 */
public class JFRecentMessageDBHelper {

    private ACDataStore dataStore;

    public JFRecentMessageDBHelper(ACDataStore dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Gives a group its row in the conversation list. A group that has a row keeps its last message
     * and unread count; only its name and picture follow the group.
     */
    public void createRecentGroupMessage(GroupEntity group) {
        RecentMessage recentMessage = dataStore.findRecentMessageBy(group.getRoomJid());
        if (recentMessage == null) {
            // A group without messages yet is ordered by the time it was created.
            Date created = group.getCreatedDate() != null ? new Date(group.getCreatedDate().longValue()) : new Date();
            recentMessage = new RecentMessage(group.getRoomJid(), group.getChannelId(), group.getRoomJid(), null,
                    group.getNaturalName(), null, created, 0, group.getPhotoUrl(), true, false);
        } else {
            recentMessage.setMessageFrom(group.getNaturalName());
            recentMessage.setHeadshotUrl(group.getPhotoUrl());
        }
        dataStore.updateRecentMessage(recentMessage);
    }

    public void createRecentGroupMessages(List<GroupEntity> groups) {
        for (GroupEntity group : groups) {
            createRecentGroupMessage(group);
        }
    }

    public void deleteRecentGroupMessages(List<GroupEntity> groups) {
        if (groups == null || groups.isEmpty()) return;
        ArrayList<String> bareJids = new ArrayList<>();
        for (GroupEntity group : groups) {
            bareJids.add(group.getRoomJid());
        }
        dataStore.deleteGroupRecentMessages(bareJids);
    }

    public HashMap<String, Date> getRecentMessageTimestamps() {
        return dataStore.getRecentMessageTimestamps();
    }
}
