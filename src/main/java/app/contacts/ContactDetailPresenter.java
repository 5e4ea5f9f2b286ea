/*
 * Drives a contact detail screen: unblocking a contact and reading, updating, saving and clearing
 * its alias through the contact store. Two callback styles are used. With ErrorReporter, a null
 * error means success. NetworkResponseCallback has separate onError and onSuccess paths. saveAlias
 * and clearAlias change the local alias only after the remote call succeeds, and they take the
 * alias value from dataStore.getPendingAlias() rather than from a parameter. Results go to the
 * view on whatever thread the callback arrives on.
 */
package app.contacts;

import com.pelvivio.chat.models.contacts.ContactItem;

import app.appcore.MessageFeatureApi;
import app.contacts.contract.ProfileListener;
import app.datastore.DataStore;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.messaging2.UserProfile;
import app.mvp.PresenterView;
import com.pelvivio.chat.network.NetworkResponseCallback;
import com.google.gson.reflect.TypeToken;

public class ContactDetailPresenter extends PresenterView<ProfileListener.View> implements ProfileListener.Presenter {
    private DataStore dataStore = MessageFeatureApi.Companion.getDataStore();

    @Override
    public void unblock(Long contactId) {
        // A null error counts as success and triggers onUnblocked; any error is passed to onError.
        // The value argument is not read.
        ErrorReporter callback = new ErrorReporter() {
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                if (error == null) {
                    if (getView() != null) getView().onUnblocked();
                } else {
                    if (getView() != null) getView().onError(error);
                }
            }
        };
        // The request goes through toggleBlock, but success is always reported to the view as
        // onUnblocked.
        dataStore.getContactStore().toggleBlock(contactId, callback);
    }

    @Override
    public void fetchAlias(Long id) {
        NetworkResponseCallback callback = new NetworkResponseCallback() {
            @Override
            public void onError(String message) {
                if (getView() != null) getView().showAliasError(message);
            }

            @Override
            public <T> void onSuccess(T response) {
                // A null response updates nothing, not even an error display. A non-null response
                // is cast to UserProfile.
                if (response != null && getView() != null)
                    getView().showAlias((UserProfile) response);
            }
        };
        dataStore.getContactStore().fetchAlias(id, callback);
    }

    @Override
    public void updateAlias(Long id, String alias) {
        ErrorReporter callback = new ErrorReporter() {
            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                if (error == null) {
                    // Passing null to showAliasResult signals success; on the alias paths below, a
                    // non-null string carries the error message.
                    if (getView() != null) getView().showAliasResult(null);
                } else {
                    if (getView() != null) getView().onError(error);
                }
            }
        };
        dataStore.getContactStore().updateAlias(id, alias, callback);
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onDestroy() {

    }

    /**
     * The remote save runs first. On success the contact is found by id, and the pending alias is
     * written locally under the contact's email address. The local write happens only when the
     * contact exists and both the alias and the email are non-empty. Success is reported to the
     * view even when the local write is skipped.
     */
    public void saveAlias(Long id) {
        NetworkResponseCallback callback = new NetworkResponseCallback() {
            @Override
            public void onError(String message) {
                if (getView() != null) {
                    getView().showAliasResult(message);
                }

            }

            @Override
            public <T> void onSuccess(T value) {
                ContactItem contact = dataStore.getContactStore().findById(id);
                if(contact != null) {
                    String email = contact.getEmailAddress();
                    String alias = dataStore.getPendingAlias();
                    if (alias != null && !alias.isEmpty() && email != null && !email.isEmpty()) {
                        //Only set the alias locally on the server update success.
                        dataStore.getContactStore().saveLocalAlias(contact.getEmailAddress(), alias);
                    }
                }
                if (getView() != null) getView().showAliasResult(null);
            }
        };
        // The anonymous subclass keeps the String type argument at runtime, which Gson's TypeToken
        // needs in order to describe the expected response type.
        TypeToken<String> responseType = new TypeToken<String>() {
        };
        dataStore.getContactStore().saveAliasRemote(id, responseType, callback);
    }

    /**
     * Mirrors saveAlias, with the same conditions, except that success calls clearLocalAlias with
     * the email and the pending alias.
     */
    public void clearAlias(Long id) {
        NetworkResponseCallback callback = new NetworkResponseCallback() {
            @Override
            public void onError(String message) {
                if (getView() != null) getView().showAliasResult(message);

            }

            @Override
            public <T> void onSuccess(T value) {
                ContactItem contact = dataStore.getContactStore().findById(id);
                if(contact != null) {
                    String email = contact.getEmailAddress();
                    String alias = dataStore.getPendingAlias();
                    if (alias != null && !alias.isEmpty() && email != null && !email.isEmpty()) {
                        //Only clear the alias locally on the server update success.
                        dataStore.getContactStore().clearLocalAlias(contact.getEmailAddress(), alias);
                    }
                }
                if (getView() != null) getView().showAliasResult(null);
            }
        };
        TypeToken<String> responseType = new TypeToken<String>() {
        };
        dataStore.getContactStore().clearAliasRemote(id, responseType, callback);
    }
}
