package jumpforward.feature.tortarex.ui.tabs.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import jumpforward.foundation.resources.form.data.FormFieldEditData;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;

/** R11: coach1 logs an in-person contact with a prospect; the stand-in lists it on the next read. */
@RunWith(RobolectricTestRunner.class)
public class LogContactActivityTest extends ComplianceLogTestBase {

    @Test
    public void logsContactAndNextListReadHasIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogContactActivity.class)
                .putExtra("recruit_id", RECRUIT_ID)
                .putExtra("contact_id", 0);
        LogContactActivity activity = Robolectric.buildActivity(LogContactActivity.class, intent).setup().get();
        waitFor(() -> activity.getFormAdapter() != null);

        List<FormFieldEditData<Object>> fields = activity.getFormAdapter().getItems();
        fields.get(2).setValue(new Pair<>("CAMPUS", ((Pair<?, ?>) fields.get(2).getValue()).getSecond()));
        fields.get(3).setValue(new Pair<>("1", ((Pair<?, ?>) fields.get(3).getValue()).getSecond()));
        fields.get(5).setValue("Boulder");
        fields.get(6).setValue(new Pair<>(Collections.singletonList("7"), ((Pair<?, ?>) fields.get(6).getValue()).getSecond()));
        activity.onOptionsItemSelected(new RoboMenuItem(FormEditActivity.SAVE_ITEM_ID));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject query = new JsonObject();
        query.addProperty("RecruitId", RECRUIT_ID);
        JsonArray years = post("Prospect/GetContacts", query).getAsJsonArray("Data");
        JsonArray latest = years.get(years.size() - 1).getAsJsonObject().getAsJsonArray("EvaluationContacts");
        assertEquals(2, latest.size());
        assertEquals("Boulder", latest.get(0).getAsJsonObject().get("LocationCity").getAsString());
        assertTrue(latest.get(0).getAsJsonObject().get("ContactType").getAsString().contains("campus"));
    }
}
