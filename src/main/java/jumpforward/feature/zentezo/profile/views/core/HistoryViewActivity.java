/*
 * Shows the details of one profile history item that another screen posts as a sticky EventBus
 * event. onCreate reads the item and uses its itemType to pick a title prefix, the top text and up
 * to five key/value rows. The rows' values come from the item's otherDataItems map. onDestroy
 * clears the sticky event only when the screen is really closing, so a re-created screen can read
 * the same item again.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.profile.data.TortaRexHistoryModels.ProfileHistoryItemModel;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class HistoryViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_view);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The code only ever switches these five rows to VISIBLE and never hides them, so a row
        // that a case leaves alone keeps whatever visibility the layout gives it.
        LinearLayout textRow1 = findViewById(R.id.textRow1);
        LinearLayout textRow2 = findViewById(R.id.textRow2);
        LinearLayout textRow3 = findViewById(R.id.textRow3);
        LinearLayout textRow4 = findViewById(R.id.textRow4);
        LinearLayout textRow5 = findViewById(R.id.textRow5);

        TextView viewRowTop = findViewById(R.id.view_row_top);

        TextView row1Key = findViewById(R.id.row1_key);
        TextView row2Key = findViewById(R.id.row2_key);
        TextView row3Key = findViewById(R.id.row3_key);
        TextView row4Key = findViewById(R.id.row4_key);
        TextView row5Key = findViewById(R.id.row5_key);

        TextView row1Value = findViewById(R.id.row1_value);
        TextView row2Value = findViewById(R.id.row2_value);
        TextView row3Value = findViewById(R.id.row3_value);
        TextView row4Value = findViewById(R.id.row4_value);
        TextView row5Value = findViewById(R.id.row5_value);

        // This only reads the sticky item, so a re-created screen finds it again; it is removed
        // when the screen finishes. The next time this screen opens, it only sees an item posted
        // after that.
        ProfileHistoryItemModel profileHistoryItemModel = EventBus.getDefault().getStickyEvent(ProfileHistoryItemModel.class);

        switch(profileHistoryItemModel.itemType) {

            // Note items use the item date in the title and the "Notes" entry as the only body
            // text.
            case 1:
                actionBar.setTitle("Note: " + profileHistoryItemModel.itemDate);
                viewRowTop.setText(profileHistoryItemModel.otherDataItems.get("Notes"));
            break;
            // For email items each row depends on a flag key but shows the matching date key. For
            // example, a non-null "EmailOpened" makes row 2 visible with the "EmailOpenedDate"
            // value, and the flag's own value is never shown.
            case 5:
                actionBar.setTitle("Email: " + profileHistoryItemModel.itemDate);
                viewRowTop.setText(profileHistoryItemModel.secondLineCaption);

                if (profileHistoryItemModel.otherDataItems.get("EmailReceived") != null) {
                    textRow1.setVisibility(View.VISIBLE);
                    row1Key.setText("Received: ");
                    row1Value.setText(profileHistoryItemModel.otherDataItems.get("EmailReceivedDate"));
                }

                if (profileHistoryItemModel.otherDataItems.get("EmailOpened") != null) {
                    textRow2.setVisibility(View.VISIBLE);
                    row2Key.setText("Opened: ");
                    row2Value.setText(profileHistoryItemModel.otherDataItems.get("EmailOpenedDate"));
                }

                if (profileHistoryItemModel.otherDataItems.get("EmailBounced") != null) {
                    textRow3.setVisibility(View.VISIBLE);
                    row3Key.setText("Bounced: ");
                    row3Value.setText(profileHistoryItemModel.otherDataItems.get("EmailBouncedDate"));
                }

                if (profileHistoryItemModel.otherDataItems.get("EmailOptedOut") != null) {
                    textRow4.setVisibility(View.VISIBLE);
                    row4Key.setText("Opted Out: ");
                    row4Value.setText(profileHistoryItemModel.otherDataItems.get("EmailOptedOutDate"));
                }

                if (profileHistoryItemModel.otherDataItems.get("EmailSpammed") != null) {
                    textRow5.setVisibility(View.VISIBLE);
                    row5Key.setText("Spam: ");
                    row5Value.setText(profileHistoryItemModel.otherDataItems.get("EmailSpammedDate"));
                }

            break;
            // Phone calls hide the top text completely and use up to all five rows. Here each row
            // shows the value of the same key that controls it.
            case 6:
                actionBar.setTitle("Phone Call: " + profileHistoryItemModel.itemDate);
                viewRowTop.setVisibility(View.GONE);

                if (profileHistoryItemModel.otherDataItems.get("CallStart") != null) {
                    textRow1.setVisibility(View.VISIBLE);
                    row1Key.setText("Start Time: ");
                    row1Value.setText(profileHistoryItemModel.otherDataItems.get("CallStart"));
                }

                if (profileHistoryItemModel.otherDataItems.get("CallEnd") != null) {
                    textRow2.setVisibility(View.VISIBLE);
                    row2Key.setText("End Time: ");
                    row2Value.setText(profileHistoryItemModel.otherDataItems.get("CallEnd"));
                }

                // The number row needs a value with visible characters, so both "" and "   " leave
                // row 3 as the layout has it.
                if (profileHistoryItemModel.otherDataItems.get("CallNumber") != null &&
                        !StringUtils.isEmpty(profileHistoryItemModel.otherDataItems.get("CallNumber")) &&
                        !StringUtils.isWhitespace(profileHistoryItemModel.otherDataItems.get("CallNumber"))) {
                    textRow3.setVisibility(View.VISIBLE);
                    row3Key.setText("Number: ");
                    row3Value.setText(profileHistoryItemModel.otherDataItems.get("CallNumber"));
                }

                // Type and compliance note are only checked for null, so an empty string still
                // turns on its row with a blank value.
                if (profileHistoryItemModel.otherDataItems.get("CallType") != null) {
                    textRow4.setVisibility(View.VISIBLE);
                    row4Key.setText("Type: ");
                    row4Value.setText(profileHistoryItemModel.otherDataItems.get("CallType"));
                }

                if (profileHistoryItemModel.otherDataItems.get("CallComplianceNote") != null) {
                    textRow5.setVisibility(View.VISIBLE);
                    row5Key.setText("Note: ");
                    row5Value.setText(profileHistoryItemModel.otherDataItems.get("CallComplianceNote"));
                }

            break;
            // Text messages show only the "TextBody" entry as the top text.
            case 7:
                actionBar.setTitle("Text: " + profileHistoryItemModel.itemDate);
                viewRowTop.setText(profileHistoryItemModel.otherDataItems.get("TextBody"));

            break;
            // Any other type, for example 2, 3 or 4, only gets this title, and the top text and
            // rows keep their layout state.
            default:
                actionBar.setTitle("Unknown Source");
        }
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the screen is torn down for a configuration change, so the
        // item survives rotation and is dropped only on a real exit.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(ProfileHistoryItemModel.class);
        super.onDestroy();
    }
}
