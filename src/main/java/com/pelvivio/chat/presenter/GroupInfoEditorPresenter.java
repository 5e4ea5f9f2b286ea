/*
 * Sends an edited group name and purpose to the group manager and reports the outcome to the view
 * as a success flag plus the error. The error is null on success.
 */
package com.pelvivio.chat.presenter;

import arch.anmobile.mvp.Presenter;

import com.pelvivio.chat.ActiveChat;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.manager.jumpforward.JFChatManager;
import com.pelvivio.chat.views.contract.IGroupInfoEditorContract;

public class GroupInfoEditorPresenter extends Presenter<IGroupInfoEditorContract.View> implements IGroupInfoEditorContract.Presenter {

    private JFChatManager chatManager;

    public GroupInfoEditorPresenter(){
        chatManager = ActiveChat.Companion.getChatManager();
    }

    @Override
    public void submitGroupInfo(Long groupId, String groupName, String groupPurpose) {
        chatManager.getGroupManager().saveGroupInfo(groupId, groupName, groupPurpose, new Callback() {
            @Override
            public <T> void completion(T success, ACError error) {
                // Only the error decides the outcome; the returned value is ignored. With no view
                // attached, the result is dropped.
                if (error == null) {
                    if(getView() != null) {
                        getView().updateComplete(true, null);
                    }
                } else {
                    if(getView() != null) {
                        getView().updateComplete(false, error);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreated() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    protected void onViewSafe() {

    }
}
