package app.datastore;

import com.google.gson.reflect.TypeToken;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.network.NetworkResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.GroupCallback;
import app.errors.ChatTarget;
import app.errors.ErrorReporter;

/**
 * The chat data that the contacts presenters reach through MessageFeatureApi: the contact store,
 * the group calls, the chat to open and the alias being edited. Written from those callers.
 */
public interface DataStore {
    ContactStore getContactStore();

    GroupApi getGroupApi();

    void openChat(ChatTarget target);

    String getPendingAlias();

    interface ContactStore {
        ArrayList<ContactItem> getContacts();

        void loadRemote(ErrorReporter callback);

        ContactItem findById(Long id);

        void toggleBlock(Long contactId, ErrorReporter callback);

        void fetchAlias(Long id, NetworkResponseCallback callback);

        void updateAlias(Long id, String alias, ErrorReporter callback);

        void saveAliasRemote(Long id, TypeToken<String> responseType, NetworkResponseCallback callback);

        void clearAliasRemote(Long id, TypeToken<String> responseType, NetworkResponseCallback callback);

        void saveLocalAlias(String email, String alias);

        void clearLocalAlias(String email, String alias);
    }

    interface GroupApi {
        void createGroup(String name, String description, List<ContactItem> members, GroupCallback callback);

        void updateGroup(Long groupId, String tagName, String description, ErrorReporter callback);
    }
}
