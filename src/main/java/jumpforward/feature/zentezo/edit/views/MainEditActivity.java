/*
 * Hosts one profile edit fragment chosen by the RequestCode extra: 2 gives the school form, 3 the
 * club form and 4 the student athlete form, each with its own title. Any other code shows a toast
 * and finishes without adding a fragment. Cancel returns RESULT_CANCELED and closes with the
 * pull-out transition.
 */
package jumpforward.feature.zentezo.edit.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import app.schoolprofile.BaseFragment;
import app.schoolprofile.ClubProfileEditFragment;
import app.schoolprofile.SchoolProfileFragment;
import app.schoolprofile.FenroVanEditFragment;

public class MainEditActivity extends JFBaseActivity {

	private void onCancelClicked(View view) {

		Intent returnIntent = new Intent();
		setResult(RESULT_CANCELED, returnIntent);
		finish();
		overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// setup content view
		setContentView(R.layout.activity_main_edit);
		setupEdgeToEdge(R.id.main_edit_layout);

		// setup action bar
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View ActionBarCustom = inflater.inflate(R.layout.actionbar_custom_view_apply_cancel, null);

		ActionBarCustom.findViewById(R.id.actionbar_cancel).setOnClickListener(view -> onCancelClicked(view));
		TextView title = ActionBarCustom.findViewById(R.id.custom_actionbar_title);
		TextView actionbarText = ActionBarCustom.findViewById(R.id.actionbar_done_text);
		actionbarText.setText("Save");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		actionBar.setCustomView(ActionBarCustom, layout);

		BaseFragment fragment = null;
		int requestCode = getIntent().getIntExtra("RequestCode", 0);
		switch (requestCode) {
			case 2: {
				fragment = new SchoolProfileFragment();
				title.setText("Edit School");
				break;
			}
			case 3: {
				fragment = new ClubProfileEditFragment();
				title.setText("Edit Club");
				break;
			}
			case 4: {
				fragment = new FenroVanEditFragment();
				title.setText("Edit Student Athlete");
				break;
			}
			// An unknown code such as 5 leaves fragment null, so the transaction below is skipped.
			default: {
				Toast.makeText(this, "Bad Request. Code: " + Integer.toString(requestCode), Toast.LENGTH_LONG).show();
				finish();
			}
		}

		// After a configuration change the fragment manager restores the fragment itself; adding
		// it only when savedInstanceState is null avoids a second copy.
		if (fragment != null && savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.main_edit_container, fragment).commit();
		}

		// Finishes without setResult, so the caller gets the default RESULT_CANCELED.
		getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				finish();
				overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
			}
		});

	}

}
