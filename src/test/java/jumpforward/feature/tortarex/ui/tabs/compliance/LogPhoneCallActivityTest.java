package jumpforward.feature.tortarex.ui.tabs.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.List;

import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.foundation.resources.form.data.FormFieldEditData;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;

/** R8: coach1 logs a phone call with a prospect; the stand-in lists it on the next read. */
@RunWith(RobolectricTestRunner.class)
public class LogPhoneCallActivityTest extends ComplianceLogTestBase {

    @Test
    public void logsCallAndNextListReadHasIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogPhoneCallActivity.class)
                .putExtra("recruit_id", RECRUIT_ID);
        LogPhoneCallActivity activity = Robolectric.buildActivity(LogPhoneCallActivity.class, intent).setup().get();
        waitFor(() -> activity.getFormAdapter() != null);

        List<FormFieldEditData<Object>> fields = activity.getFormAdapter().getItems();
        @SuppressWarnings("unchecked")
        List<KeyValueData> spokeWith = (List<KeyValueData>) ((Pair<?, ?>) fields.get(6).getValue()).getSecond();
        assertEquals("Avery Brooks", spokeWith.get(1).getValue());

        List<KeyValueData> none = Collections.emptyList();
        activity.updateTextField(2, "20", false, true);
        activity.updatePairField(4, new Pair<>("1", none), false, true);
        activity.updatePairField(5, new Pair<>("555-0107", none), false, true);
        activity.updatePairField(6, new Pair<>("1001", none), false, true);
        activity.updateTextField(7, "555-0200", false, true);
        activity.onOptionsItemSelected(new RoboMenuItem(FormEditActivity.SAVE_ITEM_ID));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject query = new JsonObject();
        query.addProperty("RecruitId", RECRUIT_ID);
        query.addProperty("StartDate", "01/01/2026");
        query.addProperty("EndDate", "12/31/2027");
        query.addProperty("OfficialFilter", "0");
        query.addProperty("DirectionFilterType", "1");
        JsonArray calls = post("Prospect/GetPhoneCalls", query).getAsJsonArray("Data");
        assertEquals(2, calls.size());
        assertTrue(calls.get(0).getAsJsonObject().get("CommunicationId").getAsInt() > 5000);
    }
}
