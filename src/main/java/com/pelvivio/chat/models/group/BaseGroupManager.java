/*
 * Default group manager whose operations are stubs: lookups return null, the role check returns
 * Unknown, and actions taking callbacks do nothing, so no callback is ever invoked. Subclasses
 * override what they support. It also holds the three event listeners that subclasses can notify
 * when an invitation arrives, a group is dismissed or a member is removed; each setter replaces
 * any earlier listener, and a listener stays null until set.
 */
package com.pelvivio.chat.models.group;

import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.contacts.ContactItem;
import com.pelvivio.chat.network.jumpforward.Member;
import com.pelvivio.chat.views.contract.IGroupSettingsContract;

import java.util.List;

public class BaseGroupManager {

    protected GroupInvitationListener groupInvitationListener;
    protected GroupDestructionListener groupDestructionListener;
    protected GroupMemberStatusListener groupMemberStatusListener;

    public void setGroupInvitationListener(GroupInvitationListener groupInvitationListener) {
        this.groupInvitationListener = groupInvitationListener;
    }

    public void setGroupDestructionListener(GroupDestructionListener groupDestructionListener) {
        this.groupDestructionListener = groupDestructionListener;
    }

    public void setGroupMemberStatusListener(GroupMemberStatusListener groupMemberStatusListener) {
        this.groupMemberStatusListener = groupMemberStatusListener;
    }

    public GroupEntity getGroupBy(String groupJid){ return null; }

    public void addGroupMembers(Long groupId, String ownerJid, List<ContactItem> selectedMembers, Callback onComplete) {}

    public void removeGroupMembers(Long groupId, String ownerJid, List<Member> selectedMembers, Callback onComplete) {}

    public GroupMember getOwnerOfGroup(Long groupId) { return null; }

    /**
     * Reports Unknown rather than null, so callers can switch on the result without a null check.
     */
    public IGroupSettingsContract.GroupMemberRoles checkRoleInGroup(Long groupId) { return IGroupSettingsContract.GroupMemberRoles.Unknown; }

    public void fetchGroupsList(Callback onComplete){}

    public void fetchGroupDetail(Long groupId, Callback onComplete){}

    public void saveGroupInfo(Long groupId, String groupName, String groupDesc, Callback onComplete){}

    public void dismissGroup(GroupEntity groupEntity, Callback callback){}

    public void quitGroup(GroupEntity groupEntity, Callback callback){}

    /**
     * Takes a GroupCreationListener instead of a Callback, giving separate success and failure
     * paths.
     */
    public void createGroup(String groupName, String groupDesc, List<ContactItem> selectedMembers, GroupCreationListener onComplete){}
}
