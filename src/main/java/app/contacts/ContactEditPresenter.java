/*
 * Saves a group's tag name and description through the group API and reports the outcome to the
 * view as a success flag plus an optional error. The lifecycle hooks do nothing.
 */
package app.contacts;

import app.appcore.MessageFeatureApi;
import app.contacts.contract.GroupInfoContract;
import app.datastore.DataStore;
import app.errors.ErrorInfo;
import app.errors.ErrorReporter;
import app.mvp.PresenterView;

public class ContactEditPresenter extends PresenterView<GroupInfoContract.GroupInfoView> implements GroupInfoContract.GroupInfoPresenter {
    private DataStore dataStore = MessageFeatureApi.Companion.getDataStore();;

    @Override
    public void save(Long groupId, String tagName, String description) {
        ErrorReporter saveCallback = new ErrorReporter() {

            @Override
            public <T> void reportError(T value, ErrorInfo error) {
                // A null error maps to showUpdateResult(true, null) and any error to
                // showUpdateResult(false, error). The value argument is ignored.
                if(error == null){
                    if (getView() != null) getView().showUpdateResult(true, null);
                }else{ // Update failed
                    if (getView() != null) getView().showUpdateResult(false, error);
                }
            }
        };
        dataStore.getGroupApi().updateGroup(groupId, tagName, description, saveCallback);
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
}
