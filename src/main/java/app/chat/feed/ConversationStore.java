/*
 * Keeps in memory the recent messages from the message-history data source and the contact
 * requests from the repository. Both lists are synchronized wrappers. The constructor subscribes
 * to the global database notifier, and events about changed recent messages re-fetch the affected
 * conversations by bare JID on a background executor, then re-sort the list newest-first. Paging
 * and contact-request operations answer through the caller's ErrorReporter, while the first page
 * and every refresh notify the single ChangeListener set through setListener.
 */
package app.chat.feed;

import com.pelvivio.chat.api.event.DatabaseChangeEvent;
import com.pelvivio.chat.database.DatabaseChangeReceiver;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFMessageHistory;

import app.messaging2.ContactRequest;
import app.messaging2.User;

import app.executor.AppExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.errors.ErrorFactory;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;

import app.listeners.RecentMessageListener;

import repository.ConversationRepository;

/**
 * Holds the recent-message list and the contact-request list, and refreshes messages whenever the
 * database notifier reports changed recent messages.
 */
public class ConversationStore extends RecentMessageListener  implements Observer{

    /**
     * Live list also returned by getMessages. Multi-step reads and edits lock on it so that paging
     * and refreshes do not interleave.
     */
    private final List<RecentMessage> items = Collections.synchronizedList(new ArrayList<>());
    /**
     * Replaced wholesale on each successful repository callback. Its size offsets message
     * positions in onMessageIndexClick.
     */
    private final List<ContactRequest> conversations = Collections.synchronizedList(new ArrayList<>());
    private ChangeListener listener;
    private ConversationRepository repository;
    private JFMessageHistory dataSource;
    private User account;

    public ConversationStore(ConversationRepository repository,JFMessageHistory dataSource,User account){
        super();
        this.repository = repository;
        this.dataSource = dataSource;
        this.account = account;
        // From here on the notifier holds a reference to this store and delivers database events
        // to update.
        DatabaseChangeReceiver.getNotifier().addObserver(this);
    }

    /**
     * Page 0 is appended after whatever is already held, and the listener runs while the items
     * lock is still held.
     */
    private void loadFirstPage() {
        synchronized (items) {
            List<RecentMessage> messages = dataSource.getPagedMessageList(0);
            items.addAll(messages);
            if(listener != null){
                listener.onDataChanged();
            }
        }
    }

    private void loadMore(ErrorReporter reporter) {
        synchronized (items) {
            // The current count is the offset of the next page, so with 20 messages loaded the
            // page is requested from offset 20.
            List<RecentMessage> messages = dataSource.getPagedMessageList(items.size());
            if (messages.size() > 0) {
                items.addAll(messages);
                // Despite the method name, this is the success path: the whole list with no error.
                // An empty page reports null for both arguments.
                reporter.reportError(items, null);
            } else {
                reporter.reportError(null, null);
            }
        }
    }

    /**
     * Arguments are swapped so later times sort first. Entries without a time sort after those with one.
     */
    private final static int compareByDate(RecentMessage t,RecentMessage t1) {
        if(t.getRecentMessageTimestamp() == null || t1.getRecentMessageTimestamp() == null){
            if(t.getRecentMessageTimestamp() == null && t1.getRecentMessageTimestamp() == null){
                return 0;
            }
            // With only t lacking a time this returns 1, so t is placed after t1.
            return t.getRecentMessageTimestamp() == null ? 1 : -1;
        }
        // The operands are reversed, so if t is at 10:00 and t1 at 11:00 the result is positive
        // and t1 comes first.
        return t1.getRecentMessageTimestamp().compareTo(t.getRecentMessageTimestamp());
    }

    /**
     * For each conversation name, the cached entry is swapped for a fresh copy from the data
     * source. Hidden or no-longer-found conversations are dropped, then the whole list is
     * re-sorted.
     */
    private void refreshItems(ArrayList<String> items){
        synchronized (this.items) {

            // Each string is a bare JID taken from a database event.
            for (String item : items) {
                RecentMessage item2 = dataSource.getRecentMessage(item);
                RecentMessage item3 = null;
                // The scan does not stop at a match, so if several entries share a JID only the
                // last one is removed.
                for(RecentMessage message : this.items){
                    if(message.getBareJidStr().equals(item)) {
                        item3 = message;
                    }
                }
                if(item3 != null) {
                    this.items.remove(item3);
                }
                // A null lookup or a hidden conversation leaves the entry removed and adds nothing
                // back.
                if(item2 != null && !item2.getIsHidden()) {
                    this.items.add(item2);
                }
            }
            // Sorting happens once, after all replacements, rather than on each insert.
            Collections.sort(this.items, (t,t1) ->{
                return compareByDate(t,t1);
            });
        }

        // The listener is called outside the lock, on the background thread that ran the refresh.
        if(listener != null){
            listener.onDataChanged();
        }
    }

    /**
     * Moves the data-source reads off the thread that delivered the notification.
     */
    private void refreshInBackground(final ArrayList<String> items) {
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            refreshItems(items);
        });
    }

    @Override
    public void onMessageClick(RecentMessage conversation) {
        // Only the data source is updated; the cached entry in items is left as it is.
        dataSource.clearUnreadMessageCount(conversation);
    }

    @Override
    public void onMessageIndexClick(int index,RecentMessage message){
        // Positions below the number of contact requests belong to the requests, not to messages.
        if(conversations.size() > 0 && index < conversations.size()){
            return;
        }
        // With 2 contact requests, index 5 maps to items[3]. The long-click path runs only if that
        // entry has the same JID as message.
        if(items.get(index - conversations.size()).getBareJidStr().equals(message.getBareJidStr())) {
            onMessageLongClick(message);
        }
    }

    @Override
    public void onMessageLongClick(RecentMessage conversation){
        // If either the data source or the conversation is null, nothing happens.
        if(dataSource != null && conversation != null) {
            dataSource.removeConversation(conversation);
        }
    }

    @Override
    public void onAvatarClick(ErrorReporter reporter) {
        // The caller's reporter is invoked on success with the list, and on failure with the error.
        repository.loadConversations(new ErrorReporter() {
            @Override
            public <T> void reportError(T obj, ErrorInfo err) {
                if(err == null){
                    conversations.clear();
                    // The list is replaced, not merged, and the cast expects the repository to
                    // deliver contact requests.
                    conversations.addAll((List<ContactRequest>)obj);
                    reporter.reportError(conversations,null);
                } else {
                    reporter.reportError(null,err);
                }
            }
        });
    }

    @Override
    public List<RecentMessage> getMessages() {
        return items;
    }

    @Override
    public RecentMessage findMessageById(Long id) {
        // The first entry whose user-or-group id equals id is returned, or null if there is none.
        // The id must be non-null because equals is called on it.
        if(items != null && !items.isEmpty()){
            synchronized (items) {
                for(RecentMessage message : items){
                    if(id.equals(message.getUserOrGroupId())){
                        return message;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void updateMessage(int index,ContactRequest request,ErrorReporter reporter) {
        // An empty request list fails at once with the accept-request error. Otherwise index must
        // be a valid position in conversations.
        if(conversations.size() == 0){
            reporter.reportError(null,ErrorFactory.acceptRequestError());
            return;
        }
        ContactRequest chatInvite = conversations.get(index);
        // The request passed in must have the same user id as the one stored at index. A mismatch
        // reports the accept-request error.
        if(request.getUserId().equals(chatInvite.getUserId())){
            repository.loadMessages(request.getUserId(), new ErrorReporter() {
                @Override
                public <T> void reportError(T obj, ErrorInfo err) {
                    if(err == null){
                        conversations.clear();
                        conversations.addAll((List<ContactRequest>)obj);
                        reporter.reportError(conversations,null);
                        return;
                    }
                    // On failure the current list is still passed along with the error, unlike
                    // onAvatarClick, which passes null.
                    reporter.reportError(conversations,err);
                }
            });
            return;
        }
        reporter.reportError(null,ErrorFactory.acceptRequestError());
    }

    @Override
    public void updateMessageText(int index,ContactRequest request,String messageText,ErrorReporter reporter) {
        // Same checks as updateMessage, but it uses the ignore-request error and forwards
        // messageText to the repository.
        if(conversations.size() == 0){
            reporter.reportError(null,ErrorFactory.ignoreRequestError());
            return;
        }
        ContactRequest chatInvite = conversations.get(index);
        if(request.getUserId().equals(chatInvite.getUserId())){
            repository.updateMessageText(request.getUserId(), messageText, new ErrorReporter() {
                @Override
                public <T> void reportError(T obj, ErrorInfo err) {
                    if(err == null){
                        conversations.clear();
                        conversations.addAll((List<ContactRequest>)obj);
                        reporter.reportError(conversations,null);
                        return;
                    }
                    reporter.reportError(conversations,err);
                }
            });
            return;
        }
        reporter.reportError(null,ErrorFactory.ignoreRequestError());
    }

    @Override
    public void clear2(){
        // The first page loads on the background executor, so the listener is called from that
        // thread.
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            loadFirstPage();
        });
    }

    @Override
    public void onImageClick(ErrorReporter reporter) {
        // Loads the next page off the calling thread, and the reporter is invoked from the
        // executor thread.
        AppExecutors.getInstance().backgroundExecutor().execute(() -> {
            loadMore(reporter);
        });
    }

    @Override
    public List<RecentMessage> searchMessages(String keyword) {
        // Without an account, no search runs and the result is null rather than an empty list.
        if(account == null){
            return null;
        }
        return dataSource.searchMessages(account.getJabberId(),keyword);
    }

    public void setListener(ChangeListener listener){
        // Only one listener is kept: a new one replaces the old, and null stops notifications.
        this.listener = listener;
    }

    @Override
    public void update(Observable o, Object object) {
        DatabaseChangeEvent event = (DatabaseChangeEvent)object;
        // Only recent-message changes trigger a refresh; the payload is always cast to
        // DatabaseChangeEvent.
        if(event.isRecentMessages()){
            // Only the JIDs named in the event are re-fetched, not the whole list.
            refreshInBackground(event.getBareJids());
        }
    }
}
