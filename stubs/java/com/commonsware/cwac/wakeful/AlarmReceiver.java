/*
 * Stand-in for cwac-wakeful's alarm receiver: an alarm set through
 * WakefulIntentService.scheduleAlarms arrives here and the named listener sends its work.
 */
package com.commonsware.cwac.wakeful;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String name = intent.getStringExtra(WakefulIntentService.EXTRA_LISTENER);
            WakefulIntentService.AlarmListener listener = (WakefulIntentService.AlarmListener)
                    Class.forName(name).getDeclaredConstructor().newInstance();
            listener.sendWakefulWork(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            android.util.Log.e("AlarmReceiver", "No alarm listener", e);
        }
    }
}
