/*
 * Base for chat managers whose accessors mostly return null or do nothing until a subclass such as
 * JFChatManager overrides them. The only state here is the app's login listener and a
 * MessageTransferManager built lazily from the other getters.
 */
package com.pelvivio.chat.models.manager;

import android.content.Context;

import com.pelvivio.chat.models.connections.BaseConnectionManager;
import com.pelvivio.chat.models.contacts.BaseRosterManager;
import com.pelvivio.chat.models.conversations.BaseConversationListManager;
import com.pelvivio.chat.models.group.BaseGroupManager;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;
import com.pelvivio.chat.models.login.BaseLoginManager;
import com.pelvivio.chat.models.messagehistory.BaseMessageHistory;
import com.pelvivio.chat.models.messagetransfer.MessageTransfer;
import com.pelvivio.chat.models.messagetransfer.MessageTransferManager;

public class BaseChatManager {
    /**
     * Null until setActiveChatLoginListener is called; subclasses read it to forward login events.
     */
    protected ActiveChatLoginListener loginListener;
    private MessageTransferManager messageTransferManager;

    public MessageTransfer getMessageTransfer() {
        return null;
    }
    public String getUserJabberId() {
        return null;
    }
    public BaseLoginManager getLoginManager() { return null; }
    public MessageTransferManager getMessageTransferManager() {
        // Built once on the first call from five overridable getters, so a subclass must have
        // those ready first. On the base class all five give null. Later changes to what the
        // getters return do not reach the cached instance.
        if (messageTransferManager == null) {
            messageTransferManager = new MessageTransferManager(getMessageTransfer(), getConnectionManager(), getMessageHistory(), getRoster(), getGroupManager());
        }
        return messageTransferManager;
    }
    public BaseConnectionManager getConnectionManager() { return null; }
    public void switchDatabaseUser(Context context, String user) { }
    public void setActiveChatLoginListener(ActiveChatLoginListener listener) {
        this.loginListener = listener;
    }
    public BaseMessageHistory getMessageHistory() {
        return null;
    }
    public BaseRosterManager getRoster() {
        return null;
    }
    public BaseGroupManager getGroupManager() { return null; }
    public BaseConversationListManager getConversationListManager() { return null; }
}
