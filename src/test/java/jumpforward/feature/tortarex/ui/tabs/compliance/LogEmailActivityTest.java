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

import java.util.List;

import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity;
import jumpforward.foundation.resources.form.data.FormFieldEditData;
import jumpforward.foundation.resources.form.view.FormEditActivity;
import kotlin.Pair;

/** R10: coach1 logs an e-mail sent to a prospect; the stand-in lists it on the next read. */
@RunWith(RobolectricTestRunner.class)
public class LogEmailActivityTest extends ComplianceLogTestBase {

    @Test
    public void logsEmailAndNextListReadHasIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogEmailActivity.class)
                .putExtra("recruit_id", RECRUIT_ID);
        LogEmailActivity activity = Robolectric.buildActivity(LogEmailActivity.class, intent).setup().get();
        waitFor(() -> activity.getFormAdapter() != null && !activity.getFormAdapter().getItems().isEmpty());

        List<FormFieldEditData<Object>> fields = activity.getFormAdapter().getItems();
        fields.get(2).setValue(new Pair<>("1", ((Pair<?, ?>) fields.get(2).getValue()).getSecond()));
        fields.get(3).setValue("Camp invitation");
        fields.get(4).setValue("Details of the summer camp");
        activity.onOptionsItemSelected(new RoboMenuItem(FormEditActivity.SAVE_ITEM_ID));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        JsonObject query = new JsonObject();
        query.addProperty("RecruitId", RECRUIT_ID);
        query.addProperty("Direction", "1");
        query.addProperty("StartDate", "01/01/2026");
        query.addProperty("EndDate", "12/31/2027");
        JsonArray emails = post("Prospect/GetRecruitComplianceEmails", query).getAsJsonArray("Data");
        assertEquals(1, emails.size());
        assertEquals("Camp invitation", emails.get(0).getAsJsonObject().get("subject").getAsString());
    }
}
