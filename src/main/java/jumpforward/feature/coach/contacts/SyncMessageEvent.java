/*
 * Immutable event holding whether a sync succeeded and a ready-to-show text for when it last ran.
 */
package jumpforward.feature.coach.contacts;

import java.util.Calendar;
import java.util.Date;

import jumpforward.foundation.resources.utils.DateTimeUtility;

public class SyncMessageEvent {
    final public boolean success;
    final public String syncedTime;
    public SyncMessageEvent(boolean success, long syncedTime){
        this.success = success;
        Date now = Calendar.getInstance().getTime();
        now.getTime();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // The Calendar's current time is overwritten, so the date shown is syncedTime read as
        // epoch milliseconds.
        date.setTime(syncedTime);
        // -1 marks the never-synced case and shows fixed text. Any other value is formatted by
        // DateTimeUtility.
        this.syncedTime = syncedTime == -1 ? "Never Synced" : DateTimeUtility.dateToDisplayString(date);
    }
}
