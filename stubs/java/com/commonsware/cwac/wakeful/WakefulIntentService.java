/*
 * Stand-in for cwac-wakeful (com.commonsware.cwac.wakeful), written from the app's calls: the app
 * only implements WakefulIntentService.AlarmListener (schedule its alarms, send the wakeful work,
 * say how old the last run may grow) and hands such a listener out.
 */
package com.commonsware.cwac.wakeful;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

public abstract class WakefulIntentService {

    public interface AlarmListener {
        void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context);

        void sendWakefulWork(Context context);

        long getMaxAge(Context context);
    }
}
