/*
 * Builds contact REST paths under api/users/{userId} and sends them through the inherited JSON
 * request methods. The caller's TypeToken is passed on to decide how the reply is parsed. Reads
 * use GET, adding a contact uses POST, approving and denying use PUT, and removal uses DELETE.
 */
package com.pelvivio.chat.network.jumpforward;

import android.content.Context;
import android.net.Uri;

import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class JFContactNetworkHelper extends JFNetworkBaseHelper {

    private static final String API_USERS = "api/users/";
    private static final String CONTACTS = "/contacts/";
    private static final String CONTACT_QUERY = "/candidate-contacts?search=";
    private static final String PROFILE = "/profile";
    private static final String PENDING_REQUESTS = "/pending-requests";
    private static final String APPROVE = "/approve";
    private static final String DENY = "/deny";

    public JFContactNetworkHelper(Context context) {
        super(context);
    }

    public void getContacts(Long userId, TypeToken typeToken, NetworkResponseCallback callback) {
        // Example: userId 5 gives api/users/5/contacts/, with a trailing slash.
        String path = API_USERS + userId + CONTACTS;
        httpGet(path, null, typeToken, callback);
    }

    public void getContactProfile(Long userId, Long contactId, TypeToken typeToken, NetworkResponseCallback callback) {
        // Example: userId 5 and contactId 9 give api/users/5/contacts/9/profile.
        String path = API_USERS + userId + CONTACTS + contactId + PROFILE;
        httpGet(path, null, typeToken, callback);
    }

    public void searchContact(Long userId, String query, TypeToken typeToken, NetworkResponseCallback callback) {
        // query is URL-encoded, so spaces, '&' or '#' in it stay part of the search value.
        String path = API_USERS + userId + CONTACT_QUERY + Uri.encode(query);
        httpGet(path, null, typeToken, callback);
    }

    public void addContact(Long userId, Long contactId, TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_USERS + userId + CONTACTS + contactId;
        // A non-null empty object makes the base helper send a {} JSON body rather than no body.
        JsonObject data = new JsonObject();
        httpPost(path, data, typeToken, callback);
    }

    public void getPendingRequests(Long userId, TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_USERS + userId + PENDING_REQUESTS;
        httpGet(path, null, typeToken, callback);
    }

    public void approveRequest(Long requesterId, Long approverId, TypeToken typeToken, NetworkResponseCallback callback) {
        // The approver owns the path and the requester is the contact: approver 7 and requester 3
        // give api/users/7/contacts/3/approve.
        String path = API_USERS + approverId + CONTACTS + requesterId + APPROVE;
        JsonObject data = new JsonObject();
        httpPut(path, data, typeToken, callback);
    }

    public void denyRequest(Long requesterId, Long denierId, String message,  TypeToken typeToken, NetworkResponseCallback callback) {
        String path = API_USERS + denierId + CONTACTS + requesterId + DENY;
        JsonObject data = new JsonObject();
        // The reason travels in the body under the key comments.
        data.addProperty("comments", message);
        httpPut(path, data, typeToken, callback);
    }

    public void deleteContact(Long userId, Long contactId, NetworkResponseCallback callback) {
        String path = API_USERS + userId + CONTACTS + contactId;
        JsonObject data = new JsonObject();
        // The reply is parsed as a plain String, so callers get no typed result.
        httpDelete(path, data, new TypeToken<String>(){}, callback);
    }
}
