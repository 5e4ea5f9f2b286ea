/*
 * Default no-op implementation of the conversation list operations, which subclasses override as
 * needed. Every query here returns null and every action does nothing, so callbacks passed to
 * these base methods are never invoked.
 */
package com.pelvivio.chat.models.conversations;

import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.Callback;
import app.messaging2.ContactRequest;

import java.util.List;

public class BaseConversationListManager {

    public void initLocalData(){}

    /**
     * Returns null, not an empty list, so callers holding only the base type must check for null.
     */
    public List<RecentMessage> getLocalData() { return null; }

    public void loadNextPageMessages(Callback callback) {}

    public void fetchPendingRequests(Callback callback) {}

    public RecentMessage getRecentMessageByContactId(Long id) {return null;}

    public void handleRequestAccept(int currentPosition, ContactRequest currentContact, Callback callback) {}

    public void handleRequestIgnore(int position, ContactRequest contactItem, String msg, Callback callback) {}

    public List<RecentMessage> searchMessages(String value) {return null;}

    public void clearUnreadMessageCount(RecentMessage item) {}

    public void deleteMessage(int position, RecentMessage item) {}

    public void deleteMessage(RecentMessage item) {}

}
