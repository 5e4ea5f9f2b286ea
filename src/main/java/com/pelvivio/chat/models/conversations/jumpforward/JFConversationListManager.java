/*
 * Keeps an in-memory, newest-first list of recent conversations plus the pending contact requests,
 * backed by the message history and the roster manager. Paging and database-change refreshes run
 * on a background executor while holding the list's own lock, then notify the registered listener.
 * The constructor registers the instance as an observer of database changes, so recent-message
 * change events arrive through update and refresh only the affected conversations. Accept and
 * ignore calls check that the given position still matches the given contact before calling the
 * roster, and replace the cached requests with the roster's result.
 */
package com.pelvivio.chat.models.conversations.jumpforward;

import com.pelvivio.chat.api.event.DatabaseChangeEvent;
import com.pelvivio.chat.database.DatabaseChangeReceiver;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.contacts.jumpforward.JFRosterManager;
import com.pelvivio.chat.models.conversations.BaseConversationListManager;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFMessageHistory;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import app.messaging2.ContactRequest;
import app.messaging2.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class JFConversationListManager extends BaseConversationListManager implements Observer {

    /**
     * Wrapped as a synchronized list, but iteration and multi-step updates still lock on the list
     * itself, as every block in this class does.
     */
    private final List<RecentMessage> recentMessageList = Collections.synchronizedList(new ArrayList<RecentMessage>());
    /**
     * Cached from the roster and replaced wholesale after a successful fetch, accept or ignore.
     */
    private final List<ContactRequest> pendingRequests = Collections.synchronizedList(new ArrayList<ContactRequest>());
    private JFConversationListChangeListener listener;
    private JFRosterManager rosterManager;
    private JFMessageHistory messageHistory;
    private User loginUser;

    public JFConversationListManager(JFRosterManager rosterManager, JFMessageHistory messageHistory, User mLoginUser) {
        this.rosterManager = rosterManager;
        this.messageHistory = messageHistory;
        this.loginUser = mLoginUser;
        DatabaseChangeReceiver.getNotifier().addObserver(this);
    }

    public void setListener(JFConversationListChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public List<RecentMessage> getLocalData() {
        return this.recentMessageList;
    }

    @Override
    public void initLocalData() {
        // Loads the first page from offset 0 and appends it; the listener is called on the
        // background thread while the lock is still held.
        ExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            synchronized (recentMessageList) {
                List<RecentMessage> pagedMessageList = messageHistory.getPagedMessageList(0);
                recentMessageList.addAll(pagedMessageList);
                if (listener != null) {
                    listener.onMessagesListUpdate();
                }
            }
        });
    }

    @Override
    public void fetchPendingRequests(Callback callback) {
        rosterManager.getContactPendingRequests(new Callback() {
            @Override
            public <T> void completion(T object, ACError acError) {
                if (acError == null) {
                    pendingRequests.clear();
                    pendingRequests.addAll((Collection<? extends ContactRequest>) object);
                    // Hands back the shared cached list itself, not a copy.
                    callback.completion(pendingRequests, null);
                } else {
                    // On failure the previously cached requests are returned unchanged alongside
                    // the error.
                    callback.completion(pendingRequests, acError);
                }
            }
        });
    }

    @Override
    public void loadNextPageMessages(Callback callback) {
        ExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            synchronized (recentMessageList) {
                // The current size serves as the offset, so with 20 entries loaded the next page
                // is fetched from offset 20.
                List<RecentMessage> pagedMessageList = messageHistory.getPagedMessageList(recentMessageList.size());
                if (pagedMessageList.size() > 0) {
                    recentMessageList.addAll(pagedMessageList);
                    callback.completion(recentMessageList, null);
                } else {
                    // A null result with no error tells the caller no further page exists.
                    callback.completion(null, null);
                }
            }
        });
    }

    @Override
    public void clearUnreadMessageCount(RecentMessage item) {
        messageHistory.clearUnreadMessageCount(item);
    }

    @Override
    public void update(Observable observable, Object o) {

        // Any argument that is not a DatabaseChangeEvent makes this cast throw ClassCastException.
        DatabaseChangeEvent tr = (DatabaseChangeEvent) o;
        if (tr.isRecentMessages()) {
            updateRecentMessagesList(tr.getBareJids());
        }
    }

    private void updateRecentMessagesList(ArrayList<String> bareJids) {

        ExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            synchronized (recentMessageList) {
                // For each changed conversation the stale entry is dropped and the fresh one from
                // history re-added, so a conversation that history no longer returns, or that is
                // now hidden, disappears from the list.
                for (String jid : bareJids) {
                    RecentMessage recentMessage = messageHistory.getRecentMessage(jid);
                    RecentMessage existRecentMessage = null;

                    // The scan keeps going after a match, so if duplicates existed only the last
                    // one found would be removed.
                    for (RecentMessage item : recentMessageList) {
                        if (item.getBareJidStr().equals(jid)) {
                            existRecentMessage = item;
                        }
                    }

                    if (existRecentMessage != null) {
                        recentMessageList.remove(existRecentMessage);
                    }
                    if (recentMessage != null && !recentMessage.getIsHidden()) {
                        recentMessageList.add(recentMessage);

                    }
                }

                // newest conversations first
                Collections.sort(recentMessageList, (item1, item2) -> {

                    // Entries with a null timestamp are placed after all entries that have one.
                    if (item1.getRecentMessageTimestamp() != null && item2.getRecentMessageTimestamp() != null) {
                        // The reversed comparison puts later timestamps first: with timestamps 5
                        // and 9, the item at 9 sorts ahead.
                        return item2.getRecentMessageTimestamp().compareTo(item1.getRecentMessageTimestamp());
                    }
                    if (item1.getRecentMessageTimestamp() != null) return -1;
                    if (item2.getRecentMessageTimestamp() != null) return 1;

                    return 0;
                });
            }
            // Notifies after leaving the synchronized block, so the listener runs without holding
            // the list lock.
            if (listener != null) {
                listener.onMessagesListUpdate();
            }
        });
    }

    @Override
    public List<RecentMessage> searchMessages(String searchValue) {
        // Without a logged-in user no search runs and null is returned.
        if (loginUser == null) return null;
        return messageHistory.searchMessages(loginUser.getJabberId(), searchValue);
    }

    @Override
    public void deleteMessage(int position, RecentMessage item) {
        // positions before the pending requests count belong to the requests, not to messages
        if (pendingRequests.size() > 0 && position < pendingRequests.size()) return;
        // Positions count requests first: with 2 pending requests, position 5 maps to message
        // index 3; with none, the position is used directly.
        int index = position - pendingRequests.size();
        RecentMessage message = recentMessageList.get(index);
        // Deletes only when the message at that position has the same bare JID as the item, so a
        // stale position removes nothing.
        if (message.getBareJidStr().equals(item.getBareJidStr())) {
           deleteMessage(item);
        }
    }

    @Override
    public void deleteMessage(RecentMessage item) {
        if (messageHistory != null && item != null) {
            // Removal goes through the message history only; the in-memory list is not edited
            // here.
            messageHistory.removeConversation(item);
        }
    }

    @Override
    public void handleRequestAccept(int currentPosition, ContactRequest currentContact, Callback callback) {
        // With no cached requests the position cannot be checked, so the call fails at once with
        // the accept error.
        if (pendingRequests.size() == 0) {
            callback.completion(null, ErrorHelper.acceptRequestError());
            return;
        }
        ContactRequest selectedContact = pendingRequests.get(currentPosition);
        // Comparing user ids guards against the list having changed since the position was taken;
        // a mismatch reports the accept error instead of accepting.
        if (currentContact.getUserId().equals(selectedContact.getUserId())) {
            rosterManager.acceptRequest(currentContact.getUserId(), new Callback() {
                @Override
                public <T> void completion(T object, ACError acError) {
                    if (acError == null) {
                        pendingRequests.clear();
                        // The roster's returned collection replaces the cache, so the caller
                        // receives the updated pending list.
                        pendingRequests.addAll((Collection<? extends ContactRequest>) object);
                        callback.completion(pendingRequests, null);
                    } else {
                        callback.completion(pendingRequests, acError);
                    }
                }
            });
        } else {
            callback.completion(null, ErrorHelper.acceptRequestError());
        }
    }

    @Override
    public void handleRequestIgnore(int position, ContactRequest contactItem, String msg, Callback callback) {
        if (pendingRequests.size() == 0) {
            callback.completion(null, ErrorHelper.ignoreRequestError());
            return;
        }
        ContactRequest selectedContact = pendingRequests.get(position);
        // Same position-and-id check as for accepting; msg is passed through to the roster with
        // the ignore.
        if (contactItem.getUserId().equals(selectedContact.getUserId())) {
            rosterManager.ignoreRequest(contactItem.getUserId(), msg, new Callback() {
                @Override
                public <T> void completion(T object, ACError acError) {
                    if (acError == null) {
                        pendingRequests.clear();
                        pendingRequests.addAll((Collection<? extends ContactRequest>) object);
                        callback.completion(pendingRequests, null);
                    } else {
                        callback.completion(pendingRequests, acError);
                    }
                }
            });
        } else {
            callback.completion(null, ErrorHelper.ignoreRequestError());
        }
    }

    @Override
    public RecentMessage getRecentMessageByContactId(Long id) {
        // An empty list returns null without taking the lock.
        if (recentMessageList == null || recentMessageList.isEmpty()) return null;
        synchronized (recentMessageList) {
            for (RecentMessage item : recentMessageList) {
                // Returns the first entry whose user-or-group id equals id; id must be non-null
                // because equals is called on it.
                if (id.equals(item.getUserOrGroupId())) {
                    return item;
                }
            }
        }
        return null;
    }
}
