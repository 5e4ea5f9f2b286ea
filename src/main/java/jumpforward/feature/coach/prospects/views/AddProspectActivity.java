/*
 * Runs the add-prospect screen. It reads a request code, base id and base name from the launching
 * intent, puts a custom action bar with a cancel control and a "Save" label in place, and passes
 * those values to a new AddProspectRecyclerFragment shown in the container. Cancel and back both
 * close the screen with the same slide-down animation.
 */
package jumpforward.feature.coach.prospects.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import jumpforward.feature.coach.R;

public class AddProspectActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_prospect);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);
        // If an extra is missing, the two ints fall back to 0 and baseName is null.
        int requestCode = getIntent().getIntExtra("RequestCode", 0);
        int baseId = getIntent().getIntExtra("BaseId", 0);
        String baseName = getIntent().getStringExtra("BaseName");

        actionBarView.findViewById(R.id.actionbar_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // create an intent to pass back to calling activity
                Intent data = new Intent();
                // Activity was cancelled, return the intent result back to calling activity
                setResult(RESULT_CANCELED, data);
                // Here we want to close this activity and return to the calling activity
                finish();
                // This call sits right after finish() so that closing uses these animations and
                // not the default transition.
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });
        TextView customActionBarTitle = actionBarView.findViewById(R.id.custom_actionbar_title);

        TextView actionBarDoneText = actionBarView.findViewById(R.id.actionbar_done_text);
        actionBarDoneText.setText("Save");
        customActionBarTitle.setText("Add Prospect");

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns null when the theme has no action bar, and then the cancel
        // and Save controls never appear.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        // Get an instance of the fragment
        AddProspectRecyclerFragment addFragment = AddProspectRecyclerFragment.newInstance(requestCode, baseId, baseName);
        // Using replace rather than add means that when the activity is recreated, the container
        // holds one fragment and not two stacked ones.
        getFragmentManager().beginTransaction()
                .replace(R.id.add_prospect_container, addFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {

        // Back plays the same exit animation as cancel but calls no setResult here.
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }
}
