/*
 * Defines the MVP pairing for creating a group. The presenter is given the chosen members, a name
 * and a purpose, lets members be removed by id and then creates the group. The view shows
 * progress, presents the data and receives success or an ACError.
 */
package com.pelvivio.chat.views.contract;

import com.pelvivio.chat.models.ACError;
import com.pelvivio.chat.models.contacts.ContactItem;

import java.util.ArrayList;

public interface ICreateGroupContract {
    interface View extends arch.anmobile.mvp.View {
        void onCreateGroupSuccess();

        void onCreateGroupFailed(ACError error);

        /**
         * Member names arrive as one string, together with a flag saying whether the member count
         * fits the group capacity.
         */
        void presentGroupMembers(String membersNames, boolean isWithinGroupCapacity);

        void presentGroupName(String name);

        void presentGroupPurpose(String purpose);

        void showProgress();
    }

    interface Presenter {
        void initData(ArrayList<ContactItem> groupMembers, String groupName, String groupPurpose);

        void updateData(String groupName, String groupPurpose);

        ArrayList<ContactItem> getMembers();

        void removeGroupMember(Long itemID);

        ArrayList<ContactItem> getRemovedMembers();

        void requestRefreshViews();

        void createGroup(String groupName, String groupPurpose);
    }
}
