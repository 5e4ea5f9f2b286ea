/*
 * Declares the data surface behind the contacts presenters: accessors for a contact store, group
 * calls, a chat store, a session and the conversation store, plus calls to open a chat and to read
 * a pending alias. Most ContactStore and GroupApi operations report back through an ErrorReporter,
 * NetworkResponseCallback or GroupCallback parameter. Lookups such as findById, findByName,
 * findGroup and getRole return their result directly.
 */
package app.datastore;

import com.google.gson.reflect.TypeToken;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.network.NetworkResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.models.login.ActiveChatLoginListener;

import app.callbacks.GroupCallback;
import app.callbacks.NameListener;
import app.chat.dao.ChatStore;
import app.contacts.contract.GroupSettingsContract;
import app.errors.ChatTarget;
import app.errors.ErrorReporter;
import app.listeners.RecentMessageListener;
import app.messaging2.ChannelMember;
import app.messaging2.User;

/**
 * The chat data that the contacts presenters reach through MessageFeatureApi: the contact store,
 * the group calls, the chat to open, the alias being edited, the chat database and account. Written from those callers.
 */
public interface DataStore {
    ContactStore getContactStore();

    GroupApi getGroupApi();

    void openChat(ChatTarget target);

    String getPendingAlias();

    ChatStore getChatStore();

    ChatSession getSessionStore();

    /** The conversation list's store (a ConversationStore). */
    RecentMessageListener getConversationStore();

    /**
     * Has the same signature as ChatContract.Presenter.setChatStateListener, so a presenter can
     * pass its listener straight through.
     */
    void setChatStateListener(ActiveChatLoginListener listener);

    /** The signed-in chat account and its connection state. */
    interface ChatSession {
        User getAccount();

        void refresh();

        boolean isLoaded();

        boolean isEmpty();

        boolean isOnline();
    }

    interface ContactStore {
        ArrayList<ContactItem> getContacts();

        void loadRemote(ErrorReporter callback);

        ContactItem findById(Long id);

        ContactItem findByName(String name);

        void toggleBlock(Long contactId, ErrorReporter callback);

        void fetchAlias(Long id, NetworkResponseCallback callback);

        void updateAlias(Long id, String alias, ErrorReporter callback);

        /**
         * Saving and clearing the remote alias both take a Gson TypeToken<String> that names the
         * response type.
         */
        void saveAliasRemote(Long id, TypeToken<String> responseType, NetworkResponseCallback callback);

        void clearAliasRemote(Long id, TypeToken<String> responseType, NetworkResponseCallback callback);

        /**
         * The local alias is keyed by email, while the remote alias calls above are keyed by a
         * Long id.
         */
        void saveLocalAlias(String email, String alias);

        void clearLocalAlias(String email, String alias);
    }

    interface GroupApi {
        void createGroup(String name, String description, List<ContactItem> members, GroupCallback callback);

        void updateGroup(Long groupId, String tagName, String description, ErrorReporter callback);

        /**
         * Looks a group up by its room JID string, whereas the calls below take a Long group id or
         * a GroupEntity.
         */
        GroupEntity findGroup(String roomJid);

        /**
         * These observers take a Consumer of String or a NameListener instead of returning a
         * value.
         */
        void observeGroupId(Consumer<String> observer);

        void observeGroupName(NameListener listener);

        GroupSettingsContract.Role getRole(Long groupId);

        void loadGroup(Long groupId, ErrorReporter callback);

        void addMembers(Long groupId, String name, ArrayList<ContactItem> contacts, ErrorReporter callback);

        void updateMembers(Long groupId, String name, ArrayList<ChannelMember> members, ErrorReporter callback);

        void dismiss(GroupEntity group, ErrorReporter callback);

        void quit(GroupEntity group, ErrorReporter callback);
    }
}
