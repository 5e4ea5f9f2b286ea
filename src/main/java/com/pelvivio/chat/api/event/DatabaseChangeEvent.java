/*
 * Carries one database change: an unread message count, a recent-messages flag and a list of bare
 * JIDs, each set and read on its own.
 */
package com.pelvivio.chat.api.event;

import java.util.ArrayList;

public class DatabaseChangeEvent {
    private int countOfUnreadMessages;
    private boolean recentMessages;
    private ArrayList<String> bareJids;

    public void setCountOfUnreadMessages(int countOfUnreadMessages) {
        this.countOfUnreadMessages = countOfUnreadMessages;
    }

    public int getCountOfUnreadMessages() {
        return countOfUnreadMessages;
    }

    public void setRecentMessages(boolean recentMessages) {
        this.recentMessages = recentMessages;
    }

    public boolean isRecentMessages() {
        return recentMessages;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getBareJids.
     */
    public void setBareJids(ArrayList<String> bareJids) {
        this.bareJids = bareJids;
    }

    public ArrayList<String> getBareJids() {
        return bareJids;
    }
}
