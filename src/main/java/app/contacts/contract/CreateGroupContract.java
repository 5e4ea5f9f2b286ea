/*
 * Declares the group-creation view, which shows the member subtitle, name, description, progress
 * and the create outcome. Its presenter holds the picked members and the ones removed, then
 * creates the group from a name and description.
 */
package app.contacts.contract;

import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;

import app.errors.ErrorInfo;

/** Making a group from the picked contacts. */
public interface CreateGroupContract {
    interface CreateGroupView extends arch.anmobile.mvp.View {
        void setSubtitle(String subtitle, boolean hasMembers);

        void setGroupName(String name);

        void setGroupDescription(String description);

        void showProgress();

        void onGroupCreated();

        /**
         * This is the failure path; onGroupCreated is the success path.
         */
        void onCreateError(ErrorInfo error);
    }

    interface CreateGroupPresenter {
        void init(ArrayList<ContactItem> members, String name, String description);

        void setGroupDetails(String name, String description);

        ArrayList<ContactItem> getMembers();

        ArrayList<ContactItem> getRemovedMembers();

        void removeMember(Long userId);

        void refresh();

        void createGroup(String name, String description);
    }
}
