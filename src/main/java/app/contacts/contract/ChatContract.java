/*
 * Declares the conversation list's MVP pair. The view takes lists of RecentMessage rows, search
 * results, untyped message items and an online flag. The presenter loads, searches, updates and
 * opens rows, and edits a single row by its list position.
 */
package app.contacts.contract;

import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;

import java.util.List;

import app.errors.ErrorReporter;
import app.messaging2.ContactRequest;

/** The conversation list: recent conversations, pending contact requests and search. */
public interface ChatContract {
    interface View extends arch.anmobile.mvp.View {
        void showItems(List<RecentMessage> items);

        void showSearchResults(List<RecentMessage> results);

        /**
         * Takes untyped items, so one list may mix kinds of row object.
         */
        void showMessages(List<Object> items);

        void onChatOpened();

        void setOnline(boolean online);
    }

    interface Presenter {
        /**
         * This load is the only presenter call that takes an ErrorReporter; the other calls have
         * no parameter for reporting back.
         */
        void loadConversations(ErrorReporter callback);

        void search(String query);

        void loadRecent();

        void setChatStateListener(ActiveChatLoginListener listener);

        void updateItem(int position, RecentMessage item);

        void openChat(RecentMessage item);

        void loadMessages(int itemPosition, ContactRequest item);

        void refreshSession();

        void checkState();

        List<RecentMessage> getItems();

        boolean isLoaded();

        void detach();

        void attach();

        void updateText(int position, ContactRequest user, String text);
    }
}
