/*
 * Hosts one filter screen chosen by the RequestCode extra, under a custom action bar with an Apply
 * label and a Cancel action. Codes 1 to 4 create a dedicated fragment. Codes 5 to 8 first obtain a
 * presenter or view model from a ViewModelProvider scoped to this activity and built with
 * ViewModelFactory, then hand it to a shared FilterFragment. Any other code shows a toast and
 * finishes before a fragment is attached. Cancel and back both finish with the slide-down
 * animation, and only Cancel sets RESULT_CANCELED explicitly.
 */
package jumpforward.feature.zentezo.filter.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import androidx.activity.OnBackPressedCallback;

import app.filter.ClubFilterFragment;
import app.filter.FilterFragment;
import app.filter.StudentAthleteFilterFragment;
import app.filter.ProspectFilterFragment;
import app.filter.SchoolFilterFragment;

import tv.CoachFilterPresenter;
import tv.DepartmentsFilterViewModel;
import tv.RosterAthletesFilterViewModel;
import tv.StaffFilterPresenter;
import tv.ViewModelFactory;

public class MainFilterActivity extends JFBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_filter);
        setupEdgeToEdge(R.id.main_filter_layout);

        LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the action bar attaches it with its own MATCH_PARENT
        // layout params below.
        final View actionBarView = inflator.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

        actionBarView.findViewById(R.id.actionbar_cancel).setOnClickListener(v -> onCancelClicked(v));

        final TextView actionbarTitle = ((TextView) actionBarView.findViewById(R.id.custom_actionbar_title));

        final TextView actionbarDoneText = ((TextView) actionBarView.findViewById(R.id.actionbar_done_text));
        // Only the label is set here; the title is filled in per request code in the switch.
        actionbarDoneText.setText("Apply");

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the title is still
        // set in the switch but is then never shown.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }

        Fragment fragment = null;
        int requestCode = getIntent().getIntExtra("RequestCode", 0);

        // Used only by codes 5 to 8.
        ViewModelFactory factory;
        switch (requestCode) {
            case 1: {
                fragment = new ProspectFilterFragment();
                actionbarTitle.setText(R.string.filter_title_prospects);
                break;
            }
            case 2: {
                fragment = new SchoolFilterFragment();
                actionbarTitle.setText(R.string.filter_title_schools);
                break;
            }
            case 3: {
                fragment = new ClubFilterFragment();
                actionbarTitle.setText(R.string.filter_title_clubs);
                break;
            }
            case 4: {
                fragment = new StudentAthleteFilterFragment();
                actionbarTitle.setText(R.string.filter_title_students);
                break;
            }
            case 5: {
                // The provider is keyed to this activity, so a recreated activity gets the same
                // view model instance instead of a new one; the same holds for codes 6 to 8.
                factory = new ViewModelFactory(MainFilterActivity.this);
                RosterAthletesFilterViewModel presenter = new ViewModelProvider(MainFilterActivity.this,factory).get(RosterAthletesFilterViewModel.class);
                fragment = new FilterFragment(presenter);
                actionbarTitle.setText(R.string.filter_title_students);
                break;
            }
            case 6: {
                factory = new ViewModelFactory(MainFilterActivity.this);
                CoachFilterPresenter presenter = new ViewModelProvider(MainFilterActivity.this,factory).get(CoachFilterPresenter.class);
                fragment = new FilterFragment(presenter);
                actionbarTitle.setText(R.string.filter_title_coaches);
                break;
            }
            case 7: {
                factory = new ViewModelFactory(MainFilterActivity.this);
                StaffFilterPresenter presenter = new ViewModelProvider(MainFilterActivity.this,factory).get(StaffFilterPresenter.class);
                fragment = new FilterFragment(presenter);
                actionbarTitle.setText(R.string.filter_title_staff);
                break;
            }
            case 8: {
                factory = new ViewModelFactory(MainFilterActivity.this);
                DepartmentsFilterViewModel presenter = new ViewModelProvider(MainFilterActivity.this,factory).get(DepartmentsFilterViewModel.class);
                fragment = new FilterFragment(presenter);
                actionbarTitle.setText(R.string.filter_title_departments);
                break;
            }
            // Returning here skips the transaction below, which would otherwise be given a null
            // fragment.
            default: {
                Toast.makeText(this, "Bad Request. Code: " + requestCode, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // replace drops any fragment already in the container, so only the chosen filter is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_filter_container, fragment).commit();

        // Registered with this activity as lifecycle owner, so it is active only while the
        // activity is started. It finishes without setResult, which leaves Android's default
        // canceled result.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });
    }

    /**
     * Same exit as back, but it states the canceled result before finishing.
     */
    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }
}
