/*
 * Connects a conversation list view to the shared DataStore and its ConversationStore. User
 * actions such as search, open, update and text edits go to the store. Results that come back
 * through ErrorReporter callbacks are posted to the main-thread executor before they reach the
 * view. Store change notifications reach onDataChanged only between attach, which registers this
 * presenter as the store's listener, and detach, which clears it. Every view call checks getView()
 * for null, so results that arrive after the view is gone are dropped.
 */
package app.contacts;

import com.pelvivio.chat.models.contacts.ContactItem;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;

import app.chat.feed.ChangeListener;
import app.chat.feed.ConversationStore;
import app.contacts.contract.ChatContract;
import app.datastore.DataStore;
import app.errors.ChatTarget;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.executor.AppExecutors;
import app.messaging2.ContactRequest;
import app.appcore.MessageFeatureApi;
import app.mvp.PresenterView;

import java.util.List;

public class ChatPresenter extends PresenterView<ChatContract.View> implements ChatContract.Presenter, ChangeListener {
    /**
     * Both stores are fetched once, when the presenter is constructed. The cast on the next field
     * assumes getConversationStore returns a ConversationStore; any other type throws
     * ClassCastException during construction.
     */
    private DataStore dataStore = MessageFeatureApi.Companion.getDataStore();
    private ConversationStore conversationStore = (ConversationStore) dataStore.getConversationStore();

    /**
     * Sends the store's whole current message list to the view. It runs only through
     * onDataChanged, which posts it to the main thread.
     */
    private void pushItems() {
        if (getView() != null) getView().showItems(conversationStore.getMessages());
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy() {
    }

    @Override
    public void loadConversations(ErrorReporter callback) {
        // Wraps the caller's reporter so that its value and error are handed on from the main
        // thread, whatever thread the store calls back on.
        ErrorReporter errorForward = new ErrorReporter() {
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                Runnable onLoad = () -> callback.reportError(value, error);
                AppExecutors.getInstance().mainThread().execute(onLoad);
            }
        };
        // The store gets the wrapping reporter, not callback itself, so the caller is always
        // invoked through the main-thread hop.
        conversationStore.onAvatarClick(errorForward);
    }

    @Override
    public void search(String query) {
        // Unlike the callback-based loads, the search result is read and shown on the calling
        // thread, with no main-thread hop.
        List<RecentMessage> results = conversationStore.searchMessages(query);
        if (getView() != null) {
            getView().showSearchResults(results);
        }
    }

    @Override
    public void loadRecent() {
        ErrorReporter updateUi = new ErrorReporter() {

            // The value is cast to List<Object> unchecked. A null value is passed on to
            // showMessages as null.
            private void onLoaded(Object items) {
                if (getView() != null) {
                    getView().showMessages((List<Object>) items);
                }
            }

            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                Runnable updateView = () -> onLoaded(value);
                AppExecutors.getInstance().mainThread().execute(updateView);
            }
        };
        conversationStore.onImageClick(updateUi);
    }

    @Override
    public void setChatStateListener(ActiveChatLoginListener chatStateListener) {
        dataStore.setChatStateListener(chatStateListener);
    }

    @Override
    public void updateItem(int position, RecentMessage item) {
        conversationStore.onMessageIndexClick(position, item);
    }

    @Override
    public void onDataChanged() {
        // Posting pushItems lets the store notify from any thread while the view is only touched
        // on the main thread.
        Runnable onChange = this::pushItems;
        AppExecutors.getInstance().mainThread().execute(onChange);
    }

    @Override
    public void openChat(RecentMessage item) {
        // A null item does nothing at all.
        if (item != null) {
            // The conversation is marked read before the lookup, so it is marked even when no chat
            // can be opened.
            conversationStore.onMessageClick(item);
            // The target stays null when the lookup finds nothing. In that case neither
            // dataStore.openChat nor onChatOpened runs.
            ChatTarget chatTarget = null;
            // The same bare-jid string is used as the group key for group chats and as the contact
            // name otherwise.
            String name = item.getBareJidStr();
            if (item.getIsGroupChat()) {//Group chat
                GroupEntity group = dataStore.getGroupApi().findGroup(name);
                if (group != null) chatTarget = new ChatTarget(group);

            } else {//Single contact
                ContactItem contact = dataStore.getContactStore().findByName(name);
                if (contact != null) chatTarget = new ChatTarget(contact);
            }
            if(chatTarget != null) {
                dataStore.openChat(chatTarget);
                if (getView() != null) getView().onChatOpened();
            }
        }
    }

    @Override
    public void loadMessages(int itemPosition, ContactRequest item) {
        ErrorReporter updater = new ErrorReporter() {

            private void onLoaded(Object messages) {
                if (getView() != null) getView().showMessages((List<Object>) messages);
            }

            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                Runnable updateView = () -> onLoaded(value);
                AppExecutors.getInstance().mainThread().execute(updateView);
            }
        };
        conversationStore.updateMessage(itemPosition, item, updater);
    }

    @Override
    public void refreshSession() {
        dataStore.getSessionStore().refresh();
    }

    @Override
    public void checkState() {//Check if session status has changed
        // The view is updated only when the session is loaded or empty, and it shows online when
        // the session is not empty. For example, loaded and not empty gives setOnline(true). Not
        // loaded and empty gives setOnline(false). Not loaded and not empty makes no view call.
        if(dataStore.getSessionStore().isLoaded() || dataStore.getSessionStore().isEmpty()) {
            if (getView() != null) getView().setOnline(!dataStore.getSessionStore().isEmpty());
        }
    }

    @Override
    public List<RecentMessage> getItems() {
        return this.conversationStore.getMessages();
    }

    @Override
    public boolean isLoaded() {
        // Despite the method name, this returns the session's online flag, not its loaded flag.
        return dataStore.getSessionStore().isOnline();
    }

    @Override
    public void detach() {
        // Clearing the listener stops onDataChanged from being called, so no further list pushes
        // reach the view.
        this.conversationStore.setListener(null);
    }

    @Override
    public void attach() {
        this.conversationStore.setListener(this);
    }

    @Override
    public void updateText(int position, ContactRequest user, String text) {
        // Same pattern as loadMessages: the updated list is shown on the main thread, and the
        // error argument is ignored.
        ErrorReporter loadWorker = new ErrorReporter() {

            private void onUpdated(Object messages) {
                if (getView() != null) getView().showMessages((List<Object>) messages);
            }

            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                Runnable updateView = () -> onUpdated(value);
                AppExecutors.getInstance().mainThread().execute(updateView);
            }
        };
        conversationStore.updateMessageText(position, user, text, loadWorker);
    }
}
