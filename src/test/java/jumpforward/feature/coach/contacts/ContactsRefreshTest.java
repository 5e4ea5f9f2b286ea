package jumpforward.feature.coach.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dordetra.DrawerScreen;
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
        List<Phone> phones = JFDBHelper.INSTANCE.getPhones(context, "555-0201", telephony);
        assertEquals(1, phones.size());
        Phone phone = JFDBHelper.INSTANCE.findPhone(context, phones, "555-0201", telephony);
        assertNotNull(phone);
        Prospect prospect = JFDBHelper.INSTANCE.getProspect(context, phones);
        assertEquals("Jordan Diaz", prospect.getFirstName() + " " + prospect.getLastName());
        assertTrue(JFDBHelper.INSTANCE.getPhones(context, "555-9999", telephony).isEmpty());
    }
}
