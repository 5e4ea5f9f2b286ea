/*
 * Failure kinds for contact loading and for fetching, accepting or ignoring pending requests.
 */
package com.pelvivio.chat.models.contacts.jumpforward;

public enum JFContactsError {
    ERROR_FETCH_REMOTE_CONTACTS, ERROR_LOAD_LOCAL_CONTACTS, ERROR_FETCH_PENDING_REQUESTS,
    ERROR_ACCEPT_REQUEST, ERROR_IGNORE_REQUEST
}
