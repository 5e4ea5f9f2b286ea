package jumpforward.feature.tortarex.ui.tabs.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jumpforward.feature.tortarex.R;
import jumpforward.feature.tortarex.ui.tabs.compliance.history.LogHistoryActivity;

/** R13: the contact history of a prospect lists coach1's logged contacts from the stand-in, grouped by year. */
@RunWith(RobolectricTestRunner.class)
public class LogHistoryActivityTest extends ComplianceLogTestBase {

    @Test
    public void contactHistoryListsStoredContacts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogHistoryActivity.class)
                .putExtra("recruit_id", RECRUIT_ID)
                .putExtra("log_history_type", "Contact");
        LogHistoryActivity activity = Robolectric.buildActivity(LogHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.log_history_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);

        assertEquals(3, list.getAdapter().getItemCount());
        TextView header = list.getChildAt(0).findViewById(R.id.header_text_view);
        assertEquals("2026 contacts", header.getText().toString());
        TextView title = list.getChildAt(1).findViewById(R.id.item_title_text_view);
        assertTrue(title.getText().toString(), title.getText().toString().contains("10/04/2026"));
    }
}
