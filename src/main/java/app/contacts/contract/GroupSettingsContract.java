/*
 * Declares a group settings view and its presenter. The view lists members, shows counts, tag,
 * description and errors, and switches owner and edit controls. The presenter loads the group by
 * id, reports the user's role, adds and saves members, and quits or dismisses the group.
 */
package app.contacts.contract;

import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.NameListener;
import app.errors.ErrorInfo;

/** A group's settings: its members, the user's role and the owner's controls. */
public interface GroupSettingsContract {
    /** The current user's role in the group. */
    enum Role {
        Unknown,
        Owner,
        Admin,
        Member
    }

    interface View extends arch.anmobile.mvp.View {
        /**
         * Takes a count alongside the shown members, while showMoreMembers takes a later batch.
         */
        void showMembers(List<GroupMember> members, int remain);

        void setMemberCount(int count);

        void showError(ErrorInfo error);

        void onGroupLeft();

        void setOwnerControls(boolean owner);

        void setTag(String tag);

        void setDescription(String description);

        void setEditable(boolean editable);

        void showMoreMembers(List<GroupMember> members);
    }

    interface Presenter {
        Role getRole();

        void addMembers(ArrayList<ContactItem> contacts);

        void dismissGroup();

        /**
         * Returns primitive ids, the same long[] form that
         * ContactsPickerListener.Presenter.setExcludedIds takes.
         */
        long[] getMemberIds();

        void loadGroup(Long groupId);

        void quitGroup();

        String getDescription();

        Long getGroupId();

        boolean isOwner();

        void showPreview();

        String getTag();

        void setNameListener(NameListener listener);

        void saveMembers(ArrayList<GroupMember> members);

        boolean isCurrentUser(GroupMember member);
    }
}
