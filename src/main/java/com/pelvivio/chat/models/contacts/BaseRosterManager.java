/*
 * Default roster manager in which every operation does nothing and every lookup returns null.
 * Subclasses such as JFRosterManager override it with network-backed and locally cached contacts.
 * Callback-taking methods never invoke their callbacks here, so callers get no answer unless a
 * subclass overrides them.
 */
package com.pelvivio.chat.models.contacts;

import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class BaseRosterManager {

    public void fetchContactsList(Callback callback) {

    }

    public void fetchContactProfile(Long userId, NetworkResponseCallback networkResponseCallback) {

    }

    //in memory contact storage
    public ArrayList<ContactItem> fetchContactsList() {
        // Null here means no contact list, and subclasses return their in-memory or stored
        // contacts.
        return null;
    }

    public ContactItem getUserFromRoster(String jabberId) {
        return null;
    }

    public ContactItem getValidUserFromRoster(Long userId) {
        return null;
    }

    public <T> void searchContact(String searchKeyword, TypeToken<T> tTypeToken, NetworkResponseCallback callback) {

    }

    public <T> void addContact(Long userId, TypeToken<T> tTypeToken, NetworkResponseCallback callback) {

    }

    public <T> void deleteContact(Long userId, TypeToken<T> tTypeToken, NetworkResponseCallback callback) {

    }

    public void getContactPendingRequests(Callback callback) {

    }

    public void acceptRequest(Long userId, Callback callback) {

    }

    public void ignoreRequest(Long userId, String requestId, Callback callback) {

    }

    public void removeLocalContactAndAllRelativeData(String deleteContactId, String startedBy) {

    }
}
