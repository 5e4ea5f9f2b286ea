/*
 * The presenter saves a group's tag name and description, and the view receives a success flag
 * with an error.
 */
package app.contacts.contract;

import app.errors.ErrorInfo;

/** Editing a group's tag name and description. */
public interface GroupInfoContract {
    interface GroupInfoView extends arch.anmobile.mvp.View {
        void showUpdateResult(boolean success, ErrorInfo error);
    }

    interface GroupInfoPresenter {
        void save(Long groupId, String tagName, String description);
    }
}
