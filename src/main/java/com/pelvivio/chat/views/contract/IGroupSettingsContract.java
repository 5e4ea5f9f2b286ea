/*
 * Defines the MVP pairing for group settings. It covers the member list, count and role checks,
 * renaming, dismissing or leaving the group, and adding or removing members. The presenter works
 * on a group chosen by getGroup. The view receives refreshes and errors, and also learns whether
 * an owner exists and whether the user may add members.
 */
package com.pelvivio.chat.views.contract;

import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.models.group.GroupDestructionListener;

import java.util.ArrayList;
import java.util.List;

public interface IGroupSettingsContract {
    /**
     * Roles returned by checkRole. Unknown is there for when no other role applies.
     */
    enum GroupMemberRoles {
        Unknown,
        Owner,
        Admin,
        Member
    }

    interface View extends arch.anmobile.mvp.View {
        /**
         * The total count is passed separately from the list, so the view can show a count larger
         * than the members given; viewMoreGroupMember requests more.
         */
        void presentGroupMemberList(List<GroupMember> groupMembers, int totalCount);

        void presentGroupActionButton(boolean ownerExist);

        void quitGroup();

        void refreshGroupName(String name);

        void refreshGroupPurpose(String purpose);

        void refreshGroupMemberList(List<GroupMember> groupMembers);

        void refreshGroupMemberCount(int count);

        void setHasAbilityToAddMembers(boolean hasAbility);

        void handleGroupUpdateError(ACError error);
    }

    interface Presenter {
        void getGroup(Long id);

        Long getGroupId();

        GroupMemberRoles checkRole();

        boolean isOwner();

        String getGroupName();

        String getGroupDescription();

        void dismissGroup();

        void leaveGroup();

        boolean isMemberSelf(GroupMember member);

        void removeMembers(ArrayList<GroupMember> members);

        void addNewMembers(ArrayList<ContactItem> existedContacts);

        void setGroupDismissListener(GroupDestructionListener listener);

        /**
         * Member ids come back as a primitive long array, the same type that
         * IContactsPickerContract.addContactsFilter accepts.
         */
        long[] getAllGroupMembers();

        void viewMoreGroupMember();
    }
}
