/*
 * Loads the logged-in user's contacts from the network, saves every returned contact to the local
 * database, and keeps the approved ones in an in-memory list that listings and lookups read.
 * setupRoster must run before the network methods, since it supplies the login, the network helper
 * and the database helper. It also starts a fetch whose result only fills the in-memory list. When
 * the network fails, listing falls back to the database. Accepting or ignoring a request refreshes
 * the pending requests for the caller and silently refreshes the contacts.
 */
package com.pelvivio.chat.models.contacts.jumpforward;

import android.content.Context;

import com.pelvivio.chat.api.data.JFLoginEssentials;
import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.contacts.BaseRosterManager;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.contacts.IContactItemDB;
import com.pelvivio.chat.network.NetworkResponseCallback;
import app.messaging2.ContactRequest;
import app.messaging2.UserSummary;
import app.messaging2.UserProfile;
import com.pelvivio.chat.network.jumpforward.JFContactNetworkHelper;
import com.pelvivio.chat.views.chat.viewmodel.ChatViewModel;
import com.pelvivio.chat.views.contact.widget.ContactStatusId;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class JFRosterManager extends BaseRosterManager {
    private Context context;

    // variables for jumpforward contacts
    private IContactItemDB contactItemDBHelper;
    /**
     * Null until a remote fetch succeeds or the database is read, and each of those replaces it
     * with a new list instead of merging. After a remote fetch it holds only approved contacts,
     * and after a local load it holds every stored row.
     */
    protected ArrayList<ContactItem> contactItems;
    private JFContactNetworkHelper contactNetworkHelper;
    private JFLoginEssentials loginEssentials;

    public JFRosterManager(Context context) {
        this.context = context;
    }

    /**
     * A later call replaces all three collaborators and starts another fetch.
     */
    public void setupRoster(JFLoginEssentials loginEssentials, JFContactNetworkHelper networkHelper,
                            IContactItemDB contactItemDB) {
        this.loginEssentials = loginEssentials;
        this.contactNetworkHelper = networkHelper;
        this.contactItemDBHelper = contactItemDB;
        // With no callback the fetched list is stored unsorted, and any failure goes unreported.
        fetchRemoteContacts(null);
    }

    private void fetchRemoteContacts(Callback callback) {
        // No login means setupRoster has not run, so no request is sent.
        if (loginEssentials == null) {
            if (callback != null) {
                callback.completion(null, ErrorHelper.fetchRemoteContactsError());
            }
            return;
        }

        contactNetworkHelper.getContacts(loginEssentials.getUserId(),
                new TypeToken<List<ContactRequest>>(){}, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T value) {
                // A null value reports an error, or does nothing if there is no callback.
                if (value != null) {
                    List<ContactRequest> results = (List<ContactRequest>) value;
                    // The field is replaced before the loop, so contacts missing from this
                    // response leave memory even though their database rows remain.
                    contactItems = new ArrayList<>();
                    for (ContactRequest contact: results) {
                        UserSummary contactInfo = contact.getContactInfo();
                        if (contactInfo == null) {
                            continue; //if contact info is null, ignore it
                        }

                        // Names are trimmed and null becomes empty, so " Ann " with a null last
                        // name becomes "Ann" and "".
                        String firstName = contactInfo.getFirstName() == null ? "" : contactInfo.getFirstName().trim();
                        String lastName = contactInfo.getLastName() == null ? "" : contactInfo.getLastName().trim();
                        if (firstName.isEmpty() && lastName.isEmpty()) {
                            continue; //if both first name and last name are empty, ignore this contact
                        }

                        boolean isContact = false;
                        // A null status is never approved, and only the ordinal of
                        // ContactStatusId.Approved marks a real contact.
                        if (contact.getStatusId() != null &&
                                contact.getStatusId() == ContactStatusId.Approved.ordinal()) {
                            isContact = true;
                        }

                        // after getting all contacts,
                        // save it into local database
                        ContactEntity contactEntity = new ContactEntity(contactInfo.getUserId(),
                                firstName, lastName,
                                contactInfo.getUserType(),
                                contactInfo.getJabberId(),
                                "", contactInfo.getEmail(),
                                contactInfo.getHeadshotUrl(),
                                contact.getStatusId(),
                                isContact,
                                contactInfo.getSportName()
                        );
                        // Every contact that passed the name check is stored, approved or not,
                        // with isContact recording which.
                        contactItemDBHelper.saveContactItem(contactEntity);

                        if (isContact) {
                            // Always first name, a space, then last name, so the name has at least
                            // one character: "Ann" with an empty last name gives "Ann ", and an
                            // empty first name gives a leading space.
                            String displayName = firstName + " " + lastName;
                            ContactItem contactItem = new ContactItem(contactInfo.getUserId(),
                                    displayName,
                                    false,
                                    contactInfo.getHeadshotUrl(),
                                    contactInfo.getJabberId(),
                                    contactInfo.getUserType(),
                                    contactInfo.getSportName(),
                                    contactInfo.getEmail()
                            );

                            contactItems.add(contactItem);
                        }
                    }

                    if (callback != null) {
                        // Sorts only on the lowercased first character, so "ann B" and "Alex C"
                        // compare equal and keep their response order, since Collections.sort is
                        // stable, while a leading space sorts before any letter.
                        Collections.sort(contactItems, new Comparator<ContactItem>() {
                            @Override
                            public int compare(ContactItem o1, ContactItem o2) {
                                String letter1 = String.valueOf(o1.getDisplayName().charAt(0));
                                String letter2 = String.valueOf(o2.getDisplayName().charAt(0));
                                return letter1.toLowerCase().compareTo(letter2.toLowerCase());
                            }
                        });
                        // Passes the field itself, so the caller shares the list this manager
                        // keeps.
                        callback.completion(contactItems, null);
                    }
                } else if (callback != null) {
                    callback.completion(null, ErrorHelper.fetchRemoteContactsError());
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.completion(null, ErrorHelper.fetchRemoteContactsError());
                }
            }
        });
    }

    private ArrayList<ContactItem> fetchLocalContacts() {
        // do not make any network calls
        // only for database

        if (contactItemDBHelper == null) {
            // Null before setupRoster supplies the database helper.
            return null;
        }

        List<ContactEntity> contactsFromDB = contactItemDBHelper.getAllContacts();
        // When the database returns null, the earlier in-memory list, possibly null, is returned
        // unchanged.
        if (contactsFromDB != null) {
            contactItems = new ArrayList<>();

            // No approval filter or sort is applied here, so every stored row, pending ones
            // included, becomes an item.
            for (ContactEntity contactEntity : contactsFromDB) {
                // Rows saved by fetchRemoteContacts have trimmed, non-null names, so this matches
                // the display name built there.
                String displayName = contactEntity.getFirstName() + " " + contactEntity.getLastName();

                ContactItem contactItem = new ContactItem(
                        contactEntity.getUserId(),
                        displayName,
                        false,
                        contactEntity.getHeadshotUrl(),
                        contactEntity.getJabberId(),
                        contactEntity.getUserType(),
                        contactEntity.getSport(),
                        contactEntity.getEmail()
                );
                contactItems.add(contactItem);
            }
        }

        return contactItems;
    }

    @Override
    public ArrayList<ContactItem> fetchContactsList() {
        // The in-memory list wins even when empty, and the database is read only when nothing has
        // been loaded yet.
        if (contactItems != null) {
            return contactItems;
        }

        // otherwise, get local cache contacts
        return fetchLocalContacts();
    }

    @Override
    public void fetchContactsList(Callback callback) {
        // always get remote contacts first,
        // fall back to local cache on error

        fetchRemoteContacts(new Callback() {
            @Override
            public <T> void completion(T result, ACError error) {
                // do not return errors here
                if (error == null) {
                    // On success the result is the freshly sorted list of approved contacts.
                    callback.completion(result, null);
                } else {
                    // load data from cache
                    ArrayList<ContactItem> results = fetchLocalContacts();
                    callback.completion(results, null);
                }
            }
        });
    }

    @Override
    public void fetchContactProfile(Long anotherUserId, NetworkResponseCallback networkResponseCallback) {
        // Requires setupRoster to have run, since loginEssentials and contactNetworkHelper are
        // dereferenced without a check.
        contactNetworkHelper.getContactProfile(loginEssentials.getUserId(), anotherUserId,
                new TypeToken<UserProfile>(){}, networkResponseCallback);
    }

    @Override
    public ContactItem getUserFromRoster(String jabberId) {
        // this could make some heavy tasks on Android
        List<ContactEntity> contactsFromDB = contactItemDBHelper.getAllContacts();
        if (contactsFromDB != null) {
            for (ContactEntity contactEntity : contactsFromDB) {
                // The first row with a matching jabber id wins, and later duplicates are never
                // seen.
                if (contactEntity.getJabberId().equals(jabberId)){
                    return new ContactItem(contactEntity);
                }
            }
        }

        return null;
    }

    @Override
    public ContactItem getValidUserFromRoster(Long userId) {
        // Reads memory only, so it returns null before any load and, after a remote fetch, finds
        // approved contacts only.
        if (contactItems != null) {
            for (ContactItem contactItem : contactItems) {
                if (contactItem.getUserId().equals(userId)) {
                    return contactItem;
                }
            }
        }
        return null;
    }

    @Override
    public <T> void searchContact(String searchKeyword, TypeToken<T> tTypeToken,
                              NetworkResponseCallback callback) {
        // Without a login the callback gets onError at once and no request is sent.
        if (loginEssentials != null) {
            contactNetworkHelper.searchContact(loginEssentials.getUserId(), searchKeyword,
                    tTypeToken, callback);
        } else {
            callback.onError("search contact failed");
        }
    }

    @Override
    public <T> void addContact(Long userId, TypeToken<T> tTypeToken, NetworkResponseCallback callback) {
        if (loginEssentials != null) {
            contactNetworkHelper.addContact(loginEssentials.getUserId(), userId, tTypeToken, callback);
        } else {
            callback.onError("add contact failed");
        }
    }

    @Override
    public <T> void deleteContact(Long userId, TypeToken<T> tTypeToken, NetworkResponseCallback callback) {
        if (loginEssentials != null) {
            contactNetworkHelper.deleteContact(loginEssentials.getUserId(), userId, callback);
        } else {
            callback.onError("Failed to delete contact.");
        }
    }

    @Override
    public void getContactPendingRequests(Callback callback) {
        if (loginEssentials == null) {
            callback.completion(null, ErrorHelper.fetchPendingRequestsError());
            return;
        }

        contactNetworkHelper.getPendingRequests(loginEssentials.getUserId(),
                new TypeToken<List<ContactRequest>>(){}, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T value) {
                // Passed through uncast, and per the type token it is a list of ContactRequest.
                callback.completion(value, null);
            }

            @Override
            public void onError(String error) {
                // The network error text is dropped in favour of a fixed error.
                callback.completion(null, ErrorHelper.fetchPendingRequestsError());
            }
        });
    }

    @Override
    public void acceptRequest(Long userId, Callback callback) {
        if (loginEssentials == null) {
            callback.completion(null, ErrorHelper.acceptRequestError());
            return;
        }

        // On success the caller's callback receives the refreshed pending requests instead of the
        // approval response.
        contactNetworkHelper.approveRequest(loginEssentials.getUserId(), userId,
                new TypeToken<String>(){}, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T value) {
                // after contact request approves
                // we need to re-fetch and show latest results
                // both two calls won't affect each other
                // user do not need to care what happens
                getContactPendingRequests(callback);
                // With a null callback this refresh updates the database and memory, reports
                // nothing, and leaves its list unsorted.
                fetchRemoteContacts(null);
            }

            @Override
            public void onError(String error) {
                callback.completion(null, ErrorHelper.acceptRequestError());
            }
        });
    }

    @Override
    public void ignoreRequest(Long userId, String requestId, Callback callback) {
        if (loginEssentials == null) {
            callback.completion(null, ErrorHelper.ignoreRequestError());
            return;
        }

        // Same flow as acceptRequest with the request id added, and the callback again receives
        // the refreshed pending list.
        contactNetworkHelper.denyRequest(loginEssentials.getUserId(), userId, requestId,
                new TypeToken<String>(){}, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T value) {
                // after contact request ignores
                // we need to re-fetch and show latest results
                // both two calls won't affect each other
                // user do not need to care what happens
                getContactPendingRequests(callback);
                fetchRemoteContacts(null);
            }

            @Override
            public void onError(String error) {
                callback.completion(null, ErrorHelper.ignoreRequestError());
            }
        });
    }

    @Override
    public void removeLocalContactAndAllRelativeData(String deleteContactId, String startedBy) {
        // Both ids are needed to build the chat session, so a null or empty one makes the call do
        // nothing.
        if (deleteContactId == null || deleteContactId.isEmpty() || startedBy == null || startedBy.isEmpty()) {
            return;
        }
        // Removes the contact row, then its recent conversation, then the session's messages. The
        // in-memory contactItems list is left alone, so getValidUserFromRoster can still return
        // the contact until the next load.
        contactItemDBHelper.removeContact(deleteContactId);
        contactItemDBHelper.removeConversation(deleteContactId);

        // The session id is derived from the contact id and from whoever started the chat.
        String chatSession = ChatViewModel.Companion.buildChatSessionId(deleteContactId, startedBy);
        contactItemDBHelper.removeMessages(chatSession);
    }
}
