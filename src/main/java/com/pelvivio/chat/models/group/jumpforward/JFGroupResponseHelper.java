/*
 * Turns channel responses from the group server into local group, member and contact rows and
 * keeps the related message tables in step. A full channel list is applied on a background
 * executor: groups missing from the new list lose their messages and recent entries, all group and
 * member rows are replaced, blank names are filled in, and recent entries are created. A single
 * channel response is saved on the caller's thread and either replaces or adds to that group's
 * member rows.
 */
package com.pelvivio.chat.models.group.jumpforward;

import android.util.Log;
import android.util.SparseArray;

import com.pelvivio.chat.database.entities.ContactEntity;
import com.pelvivio.chat.database.entities.GroupEntity;
import com.pelvivio.chat.database.entities.GroupMember;
import com.pelvivio.chat.models.Callback;
import com.pelvivio.chat.models.ErrorHelper;
import com.pelvivio.chat.models.messagehistory.jumpforward.JFDataBaseHelper;
import com.pelvivio.chat.models.thread.ExecutorSupplier;
import com.pelvivio.chat.models.utils.GroupNameBuilder;
import com.pelvivio.chat.network.jumpforward.Channel;
import app.messaging2.UserSummary;
import com.pelvivio.chat.network.jumpforward.Member;

import java.util.ArrayList;
import java.util.List;

public class JFGroupResponseHelper {

    private String TAG = "ActiveChat: " + getClass().getSimpleName();

    /**
     * Key in the map from checkDifference that holds groups stored locally but absent from the new
     * response; key 1 holds the groups that are new.
     */
    public static final int DELETED_GROUPS = 0;

    private JFDataBaseHelper dbHelper;

    public JFGroupResponseHelper(JFDataBaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * A null response reports fetchAllGroupsError at once; otherwise the callback is invoked from
     * the background thread with the converted list.
     */
    public <T> void handleFetchChannelsResponse(T response, final Callback callback) {
        Log.d(TAG, "handleFetchChannelsResponse");

        if (response == null) {
            callback.completion(null, ErrorHelper.fetchAllGroupsError());
            return;
        }

        final T responseObject = response;

        ExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            // The response must be a List of Channel for the conversion below to work.
            final List<Channel> developerChannels = (List<Channel>) responseObject;
            final ArrayList<GroupEntity> groups = convertChannels(developerChannels);

            // Must run before the tables are cleared, because it reads the old groups from the
            // database to learn which ones vanished.
            findDeletedGroupsAndCleanData(groups);

            // Members are deleted before groups and everything is then rewritten, so a group
            // dropped by the server leaves no group or member rows behind.
            dbHelper.getGroupItemDBHelper().deleteAllGroupMembers();
            dbHelper.getGroupItemDBHelper().deleteAllGroups();
            dbHelper.getGroupItemDBHelper().saveGroupItems(groups);
            for (Channel channel : developerChannels) {
                saveGroupMembers(channel);
            }

            // Runs after members are saved, and saves the group again whenever a name has to be
            // generated.
            for (GroupEntity group : groups)
                updateGroupNameIfNoNaturalName(group);

            dbHelper.getRecentMessageDBHelper().createRecentGroupMessages(groups);

            callback.completion(groups, null);
        });
    }

    /**
     * Completes with the saved group; isUpdate true keeps existing member rows, false clears that
     * channel's members first.
     */
    public <T> void handleChannelResponse(T response, boolean isUpdate, final Callback callback) {
        Log.d(TAG, "handleChannelResponse");

        if (response == null) {
            callback.completion(null, ErrorHelper.fetchGroupError());
            return;
        }

        final GroupEntity group = saveChannel((Channel) response, isUpdate);
        if ((group != null)) {
            callback.completion(group, null);
        }
    }

    private GroupEntity saveChannel(Channel channel, boolean isUpdate) {
        final GroupEntity group = convertGroup(channel);

        if (!isUpdate) {
            // Clear out group members before adding them in, so that only the members
            // that are part of this group are in the database.
            dbHelper.getGroupItemDBHelper().deleteGroupMembers(channel.getChannelId());
        }
        // The group is saved before its members and again if a name is generated, so the recent
        // message entry receives a group whose name is already set.
        dbHelper.getGroupItemDBHelper().saveGroupItem(group);
        saveGroupMembers(channel);
        updateGroupNameIfNoNaturalName(group);
        dbHelper.getRecentMessageDBHelper().createRecentGroupMessage(group);

        return group;
    }

    private ArrayList<GroupEntity> convertChannels(List<Channel> devChannels) {
        Log.d(TAG, "convertChannels");

        ArrayList<GroupEntity> groups = new ArrayList();
        for (Channel channel : devChannels) {
            groups.add(convertGroup(channel));
        }
        return groups;
    }

    private void findDeletedGroupsAndCleanData(List<GroupEntity> newGroups) {
        final List<GroupEntity> oldGroups = dbHelper.getGroupItemDBHelper().getAllGroups();
        SparseArray<List<GroupEntity>> difference = checkDifference(oldGroups, newGroups);
        if (difference != null) {
            List<GroupEntity> deletedGroups = difference.get(DELETED_GROUPS);
            deleteGroupsRelated(deletedGroups);
        }
    }

    private GroupEntity convertGroup(Channel channel) {
        return new GroupEntity(
                channel.getChannelId(),
                channel.getRoomJid(),
                channel.getChannelTypeId(),
                channel.getCreatedDate(),
                channel.getDescription(),
                channel.getInstitutionId(),
                channel.isDefault(),
                channel.getStatus(),
                channel.getSubject(),
                true,
                channel.getPhotoUrl(),
                null,
                channel.getNaturalName());
    }

    private GroupMember convertGroupMember(Member member) {
        return new GroupMember(
                member.getMemberId(),
                member.getChannelId(),
                member.isAdmin(),
                member.isOwner(),
                member.getUserId()
        );
    }

    private ContactEntity convertContactEntity(Member member) {
        UserSummary userInfo = member.getUser();
        String cleanedFirstName = userInfo.getFirstName().trim();
        String cleanedLastName = userInfo.getLastName().trim();
        String teamName = null;
        if (member.getUser() != null) {
            teamName = member.getUser().getSportName();
        }

        return new ContactEntity(
                userInfo.getUserId(),
                cleanedFirstName,
                cleanedLastName,
                userInfo.getUserType(),
                userInfo.getJabberId(),
                "",
                userInfo.getEmail(),
                userInfo.getHeadshotUrl(),
                null,
                false,
                teamName
        );
    }

    private SparseArray<List<GroupEntity>> checkDifference(List<GroupEntity> a, List<GroupEntity> b) {
        // Null lists yield null, and the caller then deletes nothing.
        if (a == null || b == null) {
            return null;
        }

        // Example with stored ids {1,2,3} and new ids {2,3,4}, compared by equals: onlyA becomes
        // {1}, union becomes {2,3}, onlyB becomes {4}, so group 1 is reported deleted and group 4
        // new.
        List<GroupEntity> onlyA = new ArrayList<>(a);
        List<GroupEntity> union = new ArrayList<>(a);
        List<GroupEntity> onlyB = new ArrayList<>(b);
        final SparseArray<List<GroupEntity>> differences = new SparseArray<>(2);
        differences.put(DELETED_GROUPS, onlyA);
        differences.put(1, onlyB);

        // If either list is empty the copies stay whole, so an empty new list marks every stored
        // group as deleted.
        if (a.isEmpty() || b.isEmpty()) {
            return differences;
        }

        onlyA.removeAll(onlyB);
        union.removeAll(onlyA);
        onlyB.removeAll(union);
        return differences;
    }

    private void deleteGroupsRelated(List<GroupEntity> deletedGroups) {
        dbHelper.getMessageDBHelper().deleteGroupMessages(deletedGroups);
        dbHelper.getRecentMessageDBHelper().deleteRecentGroupMessages(deletedGroups);
    }

    /**
     * A null or empty natural name is replaced by one from GroupNameBuilder and persisted; a name
     * that is already set is left alone.
     */
    private void updateGroupNameIfNoNaturalName(final GroupEntity group) {
        if (group.getNaturalName() == null || group.getNaturalName().isEmpty()) {
            final String autoGeneratedName = GroupNameBuilder.Companion.build(group);
            group.setNaturalName(autoGeneratedName);
            dbHelper.getGroupItemDBHelper().saveGroupItem(group);
        }
    }

    /**
     * A null members list saves nothing; members without user data get a member row but no contact
     * row.
     */
    private void saveGroupMembers(Channel channel) {
        if (channel.getMembers() != null) {
            for (Member member : channel.getMembers()) {
                final GroupMember groupMember = convertGroupMember(member);
                dbHelper.getGroupItemDBHelper().saveGroupMemberItem(groupMember);
                if (member.getUser() != null) {
                    final ContactEntity groupMemberUser = convertContactEntity(member);
                    dbHelper.getGroupItemDBHelper().saveGroupMemberUserItem(groupMemberUser);
                }
            }
        }
    }
}
