/*
 * Defines the MVP pairing for the conversations list. The view is told about clicks,
 * recent-message updates, search results, pending contact requests and login status. The presenter
 * supplies local data, paging, search, deletion, request handling and sign-in. The fragment below
 * brackets its visible time with startListChangeListening and stopListChangeListening.
 */
package com.pelvivio.chat.views.contract;

import com.pelvivio.chat.database.entities.RecentMessage;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;
import app.messaging2.ContactRequest;

import java.util.List;

public interface IConversationsListContract {
    interface View extends arch.anmobile.mvp.View {

        void onMessageItemClicked();

        void onMessagesListUpdate(List<RecentMessage> messages);

        void onMessagesSearchCompleted(List<RecentMessage> messages);

        void onPendingRequestsUpdate(List<ContactRequest> contacts);

        void onLoginStatusChange(boolean isLoggedIn);
    }

    interface Presenter {
        void startListChangeListening();

        void stopListChangeListening();

        void messageItemClicked(RecentMessage message);

        boolean isNewMessageAvailable();

        List<RecentMessage> getLocalData();

        void searchMessages(String searchKeyword);

        /**
         * Results arrive through the Callback rather than a View method, so each caller handles
         * its own page.
         */
        void loadNextPageRecentMessages(Callback callback);

        void fetchPendingRequests();

        /**
         * Both the list position and the entity are passed, so the presenter gets the row as well
         * as the message.
         */
        void deleteMessage(int position, RecentMessage message);

        void handleRequestAccept(int position, ContactRequest contact);

        void handleRequestIgnore(int position, ContactRequest contact, String reasonForIgnore);

        void signIn();

        void checkLoginStatus();

        /**
         * The fragment passes null here in onDestroy to replace the listener it set in onResume.
         */
        void setLoginListener(ActiveChatLoginListener listener);
    }
}
