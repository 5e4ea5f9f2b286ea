/*
 * Builds contact paths under api/users/{userId} and sends them through the ApiClient verbs.
 * Approve, add and remove send an empty JsonObject so the request goes through the body path,
 * while the lookups send no body.
 */
package app.messaging2;

import android.content.Context;
import android.net.Uri;

import com.pelvivio.chat.network.NetworkResponseCallback;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class ContactApi extends ApiClient {
    private static final String usersPath = "api/users/";
    private static final String contactsSegment = "/contacts/";
    private static final String profileSuffix = "/profile";
    private static final String candidateSearchSuffix = "/candidate-contacts?search=";
    private static final String pendingRequestsSuffix = "/pending-requests";
    private static final String approveSuffix = "/approve";
    private static final String denySuffix = "/deny";
    public ContactApi(Context context) {
        super(context);
    }
    /**
     * Parameter order is contactId then userId, the reverse of getContactProfile and addContact.
     * Contact 9 of user 7 gives "api/users/7/contacts/9/approve".
     */
    public void approveContact(Long contactId, Long userId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        put(usersPath + userId + contactsSegment + contactId + approveSuffix, new JsonObject(), responseTypeToken, httpEngine);
    }
    public void denyContact(Long contactId, Long userId, String comments, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        // String.valueOf yields the same text that concatenation would, including "null" for a
        // null id.
        String userIdString = String.valueOf(userId);
        String contactIdString = String.valueOf(contactId);
        JsonObject requestParams = new JsonObject();
        // This is the only body field sent. A null comments value is added as a JSON null by
        // Gson's addProperty.
        requestParams.addProperty("comments", comments);
        put(usersPath + userIdString + contactsSegment + contactIdString + denySuffix, requestParams, responseTypeToken, httpEngine);
    }
    public void getContactProfile(Long userId, Long contactId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(usersPath + userId + contactsSegment + contactId + profileSuffix, null, responseTypeToken, httpEngine);
    }
    public void getContacts(Long userId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(usersPath + userId + contactsSegment, null, responseTypeToken, httpEngine);
    }
    /**
     * pendingRequestsSuffix has no trailing slash, so user 7 gives "api/users/7/pending-requests".
     */
    public void getPendingRequests(Long userId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(usersPath + userId + pendingRequestsSuffix, null, responseTypeToken, httpEngine);
    }
    public void addContact(Long userId, Long friendId, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        post(usersPath + userId + contactsSegment + friendId, new JsonObject(), responseTypeToken, httpEngine);
    }
    public void removeContact(Long userId, Long contactId, NetworkResponseCallback httpEngine) {
        // DELETE with an empty JSON body and a String reply type.
        delete(usersPath + userId + contactsSegment + contactId, new JsonObject(), new TypeToken<String>() {
        }, httpEngine);
    }
    /**
     * Uri.encode escapes the search text before it joins the query, so "a b" is sent as "a%20b"
     * and characters such as & cannot start a new parameter.
     */
    public void searchCandidateContacts(Long userId, String search, TypeToken responseTypeToken, NetworkResponseCallback httpEngine) {
        get(usersPath + userId + candidateSearchSuffix + Uri.encode(search), null, responseTypeToken, httpEngine);
    }
}
