package jumpforward.feature.tortarex.ui.tabs.compliance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;
import java.util.List;

import jumpforward.feature.tortarex.data.entity.KeyValueData;
import jumpforward.foundation.resources.form.data.FormFieldEditData;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;

/** R9: coach1 logs a text to a prospect's guardian; the stand-in lists it on the next read. */
@RunWith(RobolectricTestRunner.class)
public class LogTextActivityTest extends ComplianceLogTestBase {

    @Test
    public void logsTextAndNextListReadHasIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogTextActivity.class)
                .putExtra("recruit_id", RECRUIT_ID);
        LogTextActivity activity = Robolectric.buildActivity(LogTextActivity.class, intent).setup().get();
        waitFor(() -> activity.getFormAdapter() != null);

        List<FormFieldEditData<Object>> fields = activity.getFormAdapter().getItems();
        @SuppressWarnings("unchecked")
        List<KeyValueData> textWith = (List<KeyValueData>) ((Pair<?, ?>) fields.get(3).getValue()).getSecond();
        assertEquals("Morgan Brooks", textWith.get(2).getValue());

        List<KeyValueData> none = Collections.emptyList();
        fields.get(3).setValue(new Pair<>("3101", textWith));
        fields.get(4).setValue(new Pair<>("555-0300", none));
        fields.get(5).setValue("See you at the showcase");
        activity.onOptionsItemSelected(new RoboMenuItem(FormEditActivity.SAVE_ITEM_ID));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject query = new JsonObject();
        query.addProperty("RecruitId", RECRUIT_ID);
        query.addProperty("Direction", "0");
        query.addProperty("StartDate", "01/01/2026");
        query.addProperty("EndDate", "12/31/2027");
        JsonArray texts = post("Prospect/GetRecruitComplianceText", query).getAsJsonArray("Data");
        assertEquals(1, texts.size());
        assertEquals("Morgan Brooks", texts.get(0).getAsJsonObject().get("partyName").getAsString());
        assertEquals("See you at the showcase", texts.get(0).getAsJsonObject().get("textBody").getAsString());
    }
}
