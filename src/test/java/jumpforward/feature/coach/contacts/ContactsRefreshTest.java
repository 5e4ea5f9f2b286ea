/*
 * Robolectric tests of the caller-ID sync. After sign-in, a refresh job fills the local phone
 * database, which is then queried by number through JFDBHelper. The first test goes through
 * CallerIdSyncJob, which fires the scheduled alarm and then runs the job. The second test runs the
 * job service twice through runJob. The job marks its end by writing LastSyncedResult to the
 * BaseData preferences, and both paths poll for that key while idling the main looper.
 */
package jumpforward.feature.coach.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import app.dordetra.DrawerScreen;
import app.net.ServerOverride;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.foundation.database.dao.Phone;
import jumpforward.foundation.database.dao.Prospect;
import jumpforward.foundation.database.helper.JFDBHelper;

/**
 * P10: the caller-ID sync that the Application schedules (every 12 hours) fills the phone book: the
 * prospects and phones of the stand-in land in the local database, where the call-end match finds a
 * prospect by number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsRefreshTest extends DrawerScreen {

    @Test
    public void scheduledSyncFillsTheCallerIdDatabase() throws Exception {
        MainActivity mainActivity = signInToMain("coach1", "Coach#2025");
        assertTrue(CallerIdSyncJob.run());

        Context context = mainActivity.getApplicationContext();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getPhones narrows the stored phones by number, findPhone picks the match from that list,
        // and getProspect resolves the prospect those phones belong to.
        List<Phone> phones = JFDBHelper.INSTANCE.getPhones(context, "555-0201", telephony);
        assertEquals(1, phones.size());
        Phone phone = JFDBHelper.INSTANCE.findPhone(context, phones, "555-0201", telephony);
        assertNotNull(phone);
        Prospect prospect = JFDBHelper.INSTANCE.getProspect(context, phones);
        assertEquals("Jordan Diaz", prospect.getFirstName() + " " + prospect.getLastName());
        // A number that the sync did not deliver finds no phones.
        assertTrue(JFDBHelper.INSTANCE.getPhones(context, "555-9999", telephony).isEmpty());
    }

    /** Runs the refresh job once, as the system starts it, to its end; whether the sync succeeded. */
    private static boolean runJob(Context context) throws InterruptedException {
        SharedPreferences synced = context.getSharedPreferences("BaseData", Context.MODE_PRIVATE);
        // Removing the key first means the wait below sees only this run's result. commit writes
        // the removal before the job starts.
        synced.edit().remove("LastSyncedResult").commit();
        ServiceController<BackgroundRefreshReceiver> job = Robolectric.buildService(BackgroundRefreshReceiver.class).create();
        // Calling onHandleWork directly runs the work as the system would. The loop then idles the
        // main looper so that work the job posts can finish.
        job.get().onHandleWork(new Intent(context, BackgroundRefreshReceiver.class));
        // Polls for up to 30 seconds (30000 ms), in steps of 10 ms.
        long end = System.currentTimeMillis() + 30000;
        while (!synced.contains("LastSyncedResult") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        job.destroy();
        // This turns a timeout into a test failure instead of a false result.
        assertTrue("the sync did not end", synced.contains("LastSyncedResult"));
        return synced.getBoolean("LastSyncedResult", false);
    }

    @Test
    public void aSyncThatCannotReachTheServerKeepsTheEarlierPhoneBook() throws Exception {
        Context context = signInToMain("coach1", "Coach#2025").getApplicationContext();
        assertTrue(runJob(context));

        // The job runs again while the network is down: nothing answers at the server's address.
        ServerOverride.setBaseUrl("http://127.0.0.1:9/");
        assertFalse(runJob(context));

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The phones from the first run are still stored, so a failed sync leaves the earlier
        // database as it was.
        List<Phone> phones = JFDBHelper.INSTANCE.getPhones(context, "555-0201", telephony);
        assertEquals(1, phones.size());
        Prospect prospect = JFDBHelper.INSTANCE.getProspect(context, phones);
        assertEquals("Jordan Diaz", prospect.getFirstName() + " " + prospect.getLastName());
    }
}
