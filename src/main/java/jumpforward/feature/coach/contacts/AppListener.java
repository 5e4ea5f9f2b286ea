/*
 * Schedules a repeating alarm that wakes the device, and when it fires, queues work for
 * BackgroundRefreshReceiver. WakefulIntentService calls these methods; getMaxAge reports one day
 * as the maximum age.
 */
package jumpforward.feature.coach.contacts;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.commonsware.cwac.wakeful.WakefulIntentService;

public class AppListener implements WakefulIntentService.AlarmListener {
	@Override
	public void scheduleAlarms(AlarmManager mgr, PendingIntent pi, Context context) {
		//Run every 12 hours (720 minutes)
		mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
								SystemClock.elapsedRealtime()+60000,
								AlarmManager.INTERVAL_HOUR * 12,
								pi);
	}

	@Override
	public void sendWakefulWork(Context context) {
		// Passes the work to the job queue instead of doing it on the alarm's thread.
		BackgroundRefreshReceiver.enqueueWork(context, new Intent(context, BackgroundRefreshReceiver.class));
	}

	@Override
	public long getMaxAge(Context context) {
		//One day
		return AlarmManager.INTERVAL_DAY;
	}
}
