/*
 * Builds the four table helpers of one chat database once, all on the ACDataStore passed in, and
 * hands out those same instances through getters.
 */
package com.pelvivio.chat.models.messagehistory.jumpforward;

import com.pelvivio.chat.database.ACDataStore;
import com.pelvivio.chat.models.contacts.jumpforward.JFContactItemDBHelper;
import com.pelvivio.chat.models.group.jumpforward.JFGroupItemDBHelper;

/**
 * The per-table helpers of one user's chat database, all on the same ACDataStore.
 */
public class JFDataBaseHelper {

    private final JFContactItemDBHelper contactItemDBHelper;
    private final JFGroupItemDBHelper groupItemDBHelper;
    private final JFMessageItemDBHelper messageDBHelper;
    private final JFRecentMessageDBHelper recentMessageDBHelper;

    /**
     * JFMessageHistory.switchDatabaseUser makes a new instance on the new user's store, so a
     * helper taken from an older instance stays on the previous user's store.
     */
    public JFDataBaseHelper(ACDataStore dataStore) {
        contactItemDBHelper = new JFContactItemDBHelper(dataStore);
        groupItemDBHelper = new JFGroupItemDBHelper(dataStore);
        messageDBHelper = new JFMessageItemDBHelper(dataStore);
        recentMessageDBHelper = new JFRecentMessageDBHelper(dataStore);
    }

    public JFContactItemDBHelper getContactItemDBHelper() {
        return contactItemDBHelper;
    }

    public JFGroupItemDBHelper getGroupItemDBHelper() {
        return groupItemDBHelper;
    }

    public JFMessageItemDBHelper getMessageDBHelper() {
        return messageDBHelper;
    }

    public JFRecentMessageDBHelper getRecentMessageDBHelper() {
        return recentMessageDBHelper;
    }
}
