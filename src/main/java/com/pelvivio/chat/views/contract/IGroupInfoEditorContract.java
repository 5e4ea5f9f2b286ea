/*
 * Defines the MVP pairing for editing a group's name and description, answered by one
 * updateComplete call carrying a success flag and an ACError.
 */
package com.pelvivio.chat.views.contract;

import com.pelvivio.chat.models.ACError;

public interface IGroupInfoEditorContract {
    interface View extends arch.anmobile.mvp.View {
        void updateComplete(boolean success, ACError error);
    }

    interface Presenter {
        void submitGroupInfo(Long groupId, String name, String description);
    }
}
