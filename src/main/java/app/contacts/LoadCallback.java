/*
 * Receives the result of a remote contact load on behalf of ContactListPresenter. The delivered
 * value is cast to a contact list and stored with the presenter's exclusions applied, then
 * regrouped, and the presenter's callback is notified.
 */
package app.contacts;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;

import app.errors.ErrorInfo;
import app.errors.ErrorReporter;

class LoadCallback implements ErrorReporter {
    final ContactListPresenter presenter;
    final ErrorReporter callback;

    LoadCallback(final ContactListPresenter presenter, final ErrorReporter callback) {
        this.callback = callback;
        this.presenter = presenter;
    }

    @Override
    public <T> void reportError(T value, ErrorInfo error) {
        // The error argument is not read. With no exclusions, a null value leaves visibleContacts
        // null, and grouping then reports the load error.
        ArrayList<ContactItem> filteredContacts = (ArrayList<ContactItem>) value;
        ContactListPresenter.storeLoadedContacts(presenter, filteredContacts);
        ContactListPresenter.groupThenNotify(presenter, callback);
    }
}
