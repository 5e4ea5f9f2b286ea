/*
 * Drives a contact profile screen: fetching a profile, accepting or ignoring a contact request,
 * and adding or deleting a contact, each through the roster of the shared chat manager. Results
 * come back through callbacks and reach the view only while it is attached. These callbacks are
 * not reposted to a main-thread executor, so they run on whichever thread the roster invokes them.
 * Add and delete report through onProfileActionResult, where a null argument means success and a
 * string carries the error.
 */
package com.pelvivio.chat.presenter;

import arch.anmobile.mvp.Presenter;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.network.NetworkResponseCallback;
import app.messaging2.UserProfile;
import com.pelvivio.chat.views.contract.IUserProfileContract;
import com.google.gson.reflect.TypeToken;

public class UserProfilePresenter extends Presenter<IUserProfileContract.View>
        implements IUserProfileContract.Presenter {

    private JFChatManager chatManager = ActiveChat.Companion.getChatManager();

    @Override
    protected void onCreated() {

    }

    @Override
    protected void onViewSafe() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void getContactProfile(Long contactId) {
        chatManager.getRoster().fetchContactProfile(contactId, new NetworkResponseCallback() {
            @Override
            public <T> void onSuccess(T response) {
                // A null success response is dropped, so the view then receives neither a success
                // nor a failure call.
                if (response != null) {
                    if (getView() != null) {
                        getView().onGetProfileSuccess((UserProfile) response);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (getView() != null) {
                    getView().onGetProfileFailed(error);
                }
            }
        });
    }

    @Override
    public void handleRequestAccept(Long contactId) {
        chatManager.getRoster().acceptRequest(contactId, new Callback() {
            @Override
            public <T> void completion(T completionObject, ACError error) {
                // A null error counts as success; the completion object itself is ignored.
                if (error == null) {
                    if (getView() != null) {
                        getView().onHandleRequestSuccess();
                    }
                } else {
                    if (getView() != null) {
                        getView().onHandleRequestFailed(error);
                    }
                }
            }
        });
    }

    @Override
    public void handleRequestIgnore(Long contactId, String msg) {
        chatManager.getRoster().ignoreRequest(contactId, msg, new Callback() {
            @Override
            public <T> void completion(T completionObject, ACError error) {
                // Same rule as accept: a null error means success, otherwise the error is handed
                // to the view.
                if (error == null) {
                    if (getView() != null) {
                        getView().onHandleRequestSuccess();
                    }
                } else {
                    if (getView() != null) {
                        getView().onHandleRequestFailed(error);
                    }
                }
            }
        });
    }

    public void onAddContact(Long contactId) {
        // The anonymous TypeToken captures String as the response type handed to the roster call;
        // the response value itself is not used on success.
        chatManager.getRoster().addContact(contactId,
                new TypeToken<String>() {
                },
                new NetworkResponseCallback() {
                    @Override
                    public <T> void onSuccess(T response) {
                        if (getView() != null) {
                            getView().onProfileActionResult(null);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (getView() != null) {
                            getView().onProfileActionResult(error);
                        }
                    }
                });
    }

    public void onDeleteContact(Long contactId) {
        chatManager.getRoster().deleteContact(contactId,
                new TypeToken<String>() {
                },
                new NetworkResponseCallback() {
                    @Override
                    public <T> void onSuccess(T response) {
                        // After the server-side delete succeeds, the contact is looked up locally;
                        // local data is removed only when the contact is still found and both the
                        // contact's and the signed-in user's jabber IDs are non-empty.
                        ContactItem contactItem = chatManager.getRoster().getValidUserFromRoster(contactId);
                        if (contactItem != null) {

                            String jabberId = contactItem.getJabberId();

                            String userJabberId = chatManager.getUserJabberId();
                            if (userJabberId != null && !userJabberId.isEmpty()) {
                                if (jabberId != null && !jabberId.isEmpty()) {
                                    chatManager.getRoster()
                                            .removeLocalContactAndAllRelativeData(
                                                    contactItem.getJabberId(),
                                                    userJabberId);
                                }
                            }
                        }
                        // The view is told of success whether or not the local cleanup ran.
                        if (getView() != null) {
                            getView().onProfileActionResult(null);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (getView() != null) {
                            getView().onProfileActionResult(error);
                        }
                    }
                });
    }
}
