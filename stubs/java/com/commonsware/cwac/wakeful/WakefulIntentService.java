/*
 * Stand-in for cwac-wakeful (com.commonsware.cwac.wakeful), written from the app's calls: the app
 * only implements WakefulIntentService.AlarmListener (schedule its alarms, send the wakeful work,
 * say how old the last run may grow) and hands such a listener out; scheduleAlarms lets the
 * listener set its alarms with a broadcast to AlarmReceiver, which hands the work to the listener.
 */
package com.commonsware.cwac.wakeful;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulIntentService {

    static final String EXTRA_LISTENER = "com.commonsware.cwac.wakeful.LISTENER";

    public static void scheduleAlarms(AlarmListener listener, Context ctxt) {
        Intent intent = new Intent(ctxt, AlarmReceiver.class)
                .putExtra(EXTRA_LISTENER, listener.getClass().getName());
        PendingIntent pi = PendingIntent.getBroadcast(ctxt, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        listener.scheduleAlarms((AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE), pi, ctxt);
    }

    public interface AlarmListener {
        void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context);

        void sendWakefulWork(Context context);

        long getMaxAge(Context context);
    }
}
