/*
 * Hosts one ProfileGuardianCardsFragment in the layout's container, under an action bar that has
 * an up button and a fixed title.
 */
package jumpforward.feature.zentezo.profile.views.core;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import jumpforward.feature.zentezo.R;

public class GuardiansViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guardians_view);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.guardians_view_title);
        }

        Fragment fragment = new ProfileGuardianCardsFragment();
        // This is the framework fragment manager rather than the support one, so the fragment
        // placed here has to be an android.app.Fragment.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace runs on every onCreate, including after re-creation, so any fragment restored
        // into the container is swapped for a new instance.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
