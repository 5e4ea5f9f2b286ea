package com.pelvivio.chat.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvivio.chat.api.event.DatabaseChangeEvent;

import java.util.Observable;

/**
 * Turns two chat broadcasts into DatabaseChangeEvent events delivered to observers of the single
 * ChangeNotifier.
 */
public class DatabaseChangeReceiver extends BroadcastReceiver {
    public static class ChangeNotifier extends Observable {
        private static ChangeNotifier instance;

        private ChangeNotifier() {
        }

        static void dispatchChange(ChangeNotifier notifier, DatabaseChangeEvent event) {
            notifier.publish(event);
        }

        /**
         * Created lazily on the first call.
         */
        public static ChangeNotifier getInstance() {
            if (instance == null) {
                instance = new ChangeNotifier();
            }
            return instance;
        }

        private void publish(DatabaseChangeEvent event) {
            // Observable.notifyObservers does nothing unless setChanged was called first.
            setChanged();
            notifyObservers(event);
        }
    }

    public static final String ACTION_RECENT_MESSAGES_CHANGED = "com.pelvivio.chat.ACTION_RECENT_MESSAGES_CHANGED";
    public static final String ACTION_UNREAD_COUNT_CHANGED = "com.pelvivio.chat.ACTION_COUNT_OF_UNREAD_MESSAGES_CHANGED";
    public static final String EXTRA_BARE_JID = "bareJid";
    public static final String EXTRA_UNREAD_COUNT = "CountOfUnreadMessages";
    public static final String PERMISSION_DATABASE_CHANGED = "com.pelvivio.chat.permission.DATABASE_CHANGED";
    /**
     * One object is reused and mutated for every broadcast, so observers all get the same
     * instance. Fields not touched by an action, such as the count or the bare JIDs, keep values from earlier
     * broadcasts.
     */
    private DatabaseChangeEvent pendingChange = new DatabaseChangeEvent();

    public static ChangeNotifier getNotifier() {
        return ChangeNotifier.getInstance();
    }

    @Override
    public void onReceive(Context context, Intent data) {
        if (ACTION_RECENT_MESSAGES_CHANGED.equals(data.getAction())) {
            this.pendingChange.setRecentMessages(true);
            this.pendingChange.setBareJids(data.getStringArrayListExtra(EXTRA_BARE_JID));
            ChangeNotifier.dispatchChange(ChangeNotifier.getInstance(), this.pendingChange);
        } else if (ACTION_UNREAD_COUNT_CHANGED.equals(data.getAction())) {
            // A missing extra is read as 0.
            this.pendingChange.setCountOfUnreadMessages(data.getIntExtra(EXTRA_UNREAD_COUNT, 0));
            this.pendingChange.setRecentMessages(false);
            ChangeNotifier.dispatchChange(ChangeNotifier.getInstance(), this.pendingChange);
        } else {
            // Other actions only clear the recent-messages flag and notify no one.
            this.pendingChange.setRecentMessages(false);
        }
    }
}
