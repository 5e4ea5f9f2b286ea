package jumpforward.feature.coach.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dordetra.DrawerScreen;
import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.CoachFeatureApi;
import jumpforward.feature.coach.settings.data.SettingItem;
import jumpforward.feature.coach.settings.data.SettingsEnum;
import jumpforward.feature.dashboard.views.MainActivity;
import jumpforward.foundation.database.dao.Phone;
import jumpforward.foundation.database.dao.Prospect;
import jumpforward.foundation.database.helper.JFDBHelper;

/**
 * P10: the coach's settings (generation A's, as its drawer's Settings entry hands them to the main
 * screen) refresh the caller-ID phone book now: the prospects and phones of the stand-in land in
 * the local database, where the call-end match finds a prospect by number.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsRefreshTest extends DrawerScreen {

    @Test
    public void refreshNowFillsTheCallerIdDatabase() throws Exception {
        MainActivity mainActivity = signInToMain("coach1", "Coach#2025");
        Fragment settings = CoachFeatureApi.Companion.getApi().getSettingsFragment();
        mainActivity.onMenuItemSelected(settings);
        idle();

        ListView list = settings.requireView().findViewById(R.id.lv_settings);
        waitFor(() -> list.getAdapter().getCount() > 1);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof SettingItem && ((SettingItem) item).getNavPosition() == SettingsEnum.SyncStatus) row = i;
        }
        SettingItem status = (SettingItem) list.getAdapter().getItem(row);
        assertEquals("Out of Date", status.getPickerValue());

        list.performItemClick(null, row, row);
        waitFor(() -> "Up to Date".equals(status.getPickerValue()));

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
