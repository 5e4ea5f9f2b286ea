/*
 * Presents the recent-conversation list and pending contact requests, handing storage and network
 * work to the conversation list manager taken from the shared chat manager. Most asynchronous
 * results from the manager are reposted to the main-thread executor before they reach the view,
 * and every view call is guarded by a null check because the view may be detached by then. After
 * startListChangeListening registers this presenter as the manager's listener, list changes arrive
 * through onMessagesListUpdate, which reloads local data; stopListChangeListening clears the
 * listener again.
 */
package com.pelvivio.chat.presenter;

import arch.anmobile.mvp.Presenter;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.Conversation;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.conversations.jumpforward.JFConversationListChangeListener;
import com.pelvivio.chat.models.conversations.jumpforward.JFConversationListManager;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import app.messaging2.ContactRequest;
import com.pelvivio.chat.views.contract.IConversationsListContract;

import java.util.List;

public class MessagesListPresenter extends Presenter<IConversationsListContract.View> implements
        IConversationsListContract.Presenter, JFConversationListChangeListener {

    /**
     * Both managers are resolved once, when the presenter is constructed, and reused by every
     * method.
     */
    private JFChatManager chatManager = ActiveChat.Companion.getChatManager();
    /**
     * The cast assumes the chat manager returns the jump-forward list manager; any other
     * implementation makes construction throw ClassCastException.
     */
    private JFConversationListManager conversationListManager = (JFConversationListManager) chatManager.getConversationListManager();

    @Override
    protected void onCreated() {
    }

    @Override
    protected void onViewSafe() {
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public void fetchPendingRequests() {
        // The error argument is not consulted; the completion object is cast to a list of contact
        // requests and pushed to the view on the main thread.
        conversationListManager.fetchPendingRequests(new Callback() {
            @Override
            public <T> void completion(T completionObject, ACError error) {
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
                    if (getView() != null) {
                        getView().onPendingRequestsUpdate((List<ContactRequest>) completionObject);
                    }
                });
            }
        });
    }

    @Override
    public List<RecentMessage> getLocalData() {
        return conversationListManager.getLocalData();
    }

    @Override
    public void loadNextPageRecentMessages(Callback callback) {
        // The result and error are forwarded unchanged to the caller's callback, but only from the
        // main-thread executor, so the caller may update UI inside it.
        conversationListManager.loadNextPageMessages(new Callback() {
            @Override
            public <T> void completion(T completionObject, ACError error) {
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
                    callback.completion(completionObject, error);
                });
            }
        });
    }

    @Override
    public void messageItemClicked(RecentMessage recentMessage) {
        // A null item is ignored, so no unread count is cleared and no navigation happens.
        if (recentMessage == null) {
            return;
        }
        // The unread count is cleared before the lookup, so it is reset even when no group or
        // roster entry matches and the view is never notified.
        conversationListManager.clearUnreadMessageCount(recentMessage);
        String bareJidStr = recentMessage.getBareJidStr();

        Conversation conversation = null;

        // Group chats are resolved through the group manager by bare JID, one-to-one chats through
        // the roster by the same JID.
        if (recentMessage.getIsGroupChat()) {
            GroupEntity groupEntity = chatManager.getGroupManager().getGroupBy(bareJidStr);
            if (groupEntity != null) {
                conversation = new Conversation(groupEntity);
            }
        } else {
            ContactItem contactItem = chatManager.getRoster().getUserFromRoster(bareJidStr);
            if (contactItem != null) {
                conversation = new Conversation(contactItem);
            }
        }

        // The view is told only after newConversationComponent has received the conversation; if
        // neither lookup found a match, the click has no further effect.
        if (conversation != null) {
            chatManager.newConversationComponent(conversation);
            if (getView() != null) {
                getView().onMessageItemClicked();
            }
        }
    }

    @Override
    public void onMessagesListUpdate() {
        // The local data is read inside the main-thread task, after the view check, so the view
        // gets the list as it stands when the task runs, not when the change was signalled.
        ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
            if (getView() != null) {
                List<RecentMessage> localData = conversationListManager.getLocalData();
                getView().onMessagesListUpdate(localData);
            }
        });
    }

    @Override
    public void startListChangeListening() {
        conversationListManager.setListener(this);
    }

    @Override
    public void stopListChangeListening() {
        conversationListManager.setListener(null);
    }

    @Override
    public void searchMessages(String query) {
        // Search runs synchronously on the caller's thread and its result goes straight to the
        // view without a main-thread hop.
        List<RecentMessage> searchResult = conversationListManager.searchMessages(query);
        if (getView() != null) {
            getView().onMessagesSearchCompleted(searchResult);
        }
    }

    @Override
    public void deleteMessage(int position, RecentMessage message) {
        conversationListManager.deleteMessage(position, message);
    }

    @Override
    public void handleRequestAccept(int position, ContactRequest contact) {
        // The manager's completion object is taken as the refreshed pending-request list and
        // delivered exactly as in fetchPendingRequests.
        conversationListManager.handleRequestAccept(position, contact, new Callback() {
            @Override
            public <T> void completion(T completionObject, ACError error) {
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
                    if (getView() != null) {
                        getView().onPendingRequestsUpdate((List<ContactRequest>) completionObject);
                    }
                });
            }
        });
    }

    @Override
    public void handleRequestIgnore(int position, ContactRequest contact, String msg) {
        // The ignore message is passed through; the completion is handled like an accept,
        // refreshing the pending-request list in the view.
        conversationListManager.handleRequestIgnore(position, contact, msg, new Callback() {
            @Override
            public <T> void completion(T completionObject, ACError error) {
                ExecutorSupplier.getInstance().forMainThreadTasks().execute(() -> {
                    if (getView() != null) {
                        getView().onPendingRequestsUpdate((List<ContactRequest>) completionObject);
                    }
                });
            }
        });
    }

    @Override
    public void setLoginListener(ActiveChatLoginListener listener) {
        chatManager.setActiveChatLoginListener(listener);
    }

    @Override
    public void checkLoginStatus() {
        // The view hears only of failure or forced logout; the flag it receives is true for a
        // forced logout (even if login also failed) and false for a plain failure.
        if (chatManager.getLoginManager().isLoginFailed() || chatManager.getLoginManager().isForceLogout()) {
            if (getView() != null) {
                getView().onLoginStatusChange(chatManager.getLoginManager().isForceLogout());
            }
        }
    }

    @Override
    public void signIn() {
        chatManager.getLoginManager().reLogin();
    }

    @Override
    public boolean isNewMessageAvailable() {
        // Reports the login manager's success flag.
        return chatManager.getLoginManager().isLoginSuccessful();
    }
}
