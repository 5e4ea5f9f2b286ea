/*
 * Lets the user pick a log type for one prospect from the quick_log_options list. A tap passes the
 * recruit id and a request code chosen by the tapped position to the feature API's openForResult,
 * then closes this screen. The recruit id and the title come from the "RecruitId" and
 * "ContactName" intent extras. Window flags keep the screen on and let it appear over the lock
 * screen.
 */
package jumpforward.feature.coach.prospects.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import jumpforward.feature.coach.R;
import featureapi.ZenteZoFeatureApi;

public class QuickLogActivity extends AppCompatActivity {

    private int recruitId;
    private int logType = 0;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_log);

        Intent intent = getIntent();
        // Falls back to -1 when the extra is missing, and that value is passed on unchanged.
        recruitId = intent.getIntExtra("RecruitId", -1);
        String prospectName = intent.getStringExtra("ContactName");

        listView = findViewById(R.id.log_lv_choices);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.centered_list_item, getResources().getStringArray(R.array.quick_log_options));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(onItemClickListener);

        setTitle(prospectName);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The tapped position in the options array becomes the log type.
            logType = i;

            redirectAction();
        }
    };

    private void redirectAction() {
        // Positions 0 to 4 map to request codes 4 to 8, and any other position opens nothing.
        switch (logType) {
            case 0:
                ZenteZoFeatureApi.Companion.getApi().openForResult(this, recruitId, 4);
                break;
            case 1:
                ZenteZoFeatureApi.Companion.getApi().openForResult(this, recruitId, 5);
                break;
            case 2:
                ZenteZoFeatureApi.Companion.getApi().openForResult(this, recruitId, 6);
                break;
            case 3:
                ZenteZoFeatureApi.Companion.getApi().openForResult(this, recruitId, 7);
                break;
            case 4:
                ZenteZoFeatureApi.Companion.getApi().openForResult(this, recruitId, 8);
                break;
        }

        // Runs right after the request and also for unmatched positions, so the chooser closes
        // either way.
        finish();
    }
}
