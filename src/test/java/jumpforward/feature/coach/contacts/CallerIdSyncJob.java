package jumpforward.feature.coach.contacts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The caller-ID sync as the device runs it: the alarm that the Application set goes off, its receiver
 * enqueues the refresh job, and the job runs (Robolectric's job scheduler keeps the job but runs
 * nothing, so the job's service is started here and handed the work, as the system does).
 */
public final class CallerIdSyncJob {

    /** Runs the sync to its end; whether it succeeded. */
    public static boolean run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // JobIntentService keeps, for the whole process, the enqueuer made for the first
        // Application that enqueued; a later test of the same class has a new Application, whose
        // job scheduler that enqueuer would never reach.
        try {
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no refresh job", app.getSystemService(JobScheduler.class).getPendingJob(BackgroundRefreshReceiver.JOB_ID));

        ServiceController<BackgroundRefreshReceiver> job = Robolectric.buildService(BackgroundRefreshReceiver.class).create();
        job.get().onHandleWork(new Intent(app, BackgroundRefreshReceiver.class));
        SharedPreferences synced = app.getSharedPreferences("BaseData", Context.MODE_PRIVATE);
        long end = System.currentTimeMillis() + 30000;
        while (!synced.contains("LastSyncedResult") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        job.destroy();
        assertTrue("the sync did not end", synced.contains("LastSyncedResult"));
        return synced.getBoolean("LastSyncedResult", false);
    }
}
