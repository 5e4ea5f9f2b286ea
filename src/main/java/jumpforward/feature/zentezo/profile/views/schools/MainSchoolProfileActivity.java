/*
 * onCreate copies the intent's extras into fields, builds requestParams (session key, sport id,
 * school id) once, fills the header texts, and gives a two-page pager to the tab strip. The inner
 * pager adapter reads those fields each time it creates a page, so they must be set before
 * setAdapter. Page 0 is always the Info page, fed requestParams. Page 1 depends on fromProfile.
 * The activity is the listener of the fragments it builds, but its scroll callbacks do nothing.
 */
package jumpforward.feature.zentezo.profile.views.schools;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.OnHeaderScrollListener;
import app.school.cards.SchoolLogFragment;
import app.school.cards.SchoolProfileFragment;
import base.BaseFragment;
import coach.api.CoachFeatureApi;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.JsonObject;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import session.SessionStore;

import app.util.KeyboardUtils;

/**
 * School screen: the school's name and place over a tabbed pager. Written from its callers
 * (SchoolsFragment through ZenteZoFeatureApi.launchAction, the prospect profile's school row) and
 * its layout: the extras they put, the Info page (SchoolProfileFragment over
 * School/GetSchoolProfile) and the school's prospects, or the prospect's log at the school when
 * opened from a prospect's profile.
 */
public class MainSchoolProfileActivity extends JFBaseActivity implements OnHeaderScrollListener {

    /**
     * These fields are shared with SchoolPagerAdapter, which reads them when it creates each page.
     */
    private int schoolId;
    private int recruitId;
    private boolean fromProfile;
    private String schoolAddress;
    private String schoolLocation;
    private JsonObject requestParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionStore sessionStore = SessionStore.INSTANCE;

        // A missing school or recruit id becomes 0, and a missing FromProfile becomes false.
        schoolId = getIntent().getIntExtra("SchoolId", 0);
        recruitId = getIntent().getIntExtra("RecruitId", 0);
        fromProfile = getIntent().getBooleanExtra("FromProfile", false);
        schoolAddress = getIntent().getStringExtra("SchoolAddress");
        schoolLocation = getIntent().getStringExtra("SchoolLocation");

        // Built once here and passed as-is to the Info page; the school id goes in as SchoolId.
        requestParams = new JsonObject();
        requestParams.addProperty("SessionHashKey", sessionStore.getSessionHashKey());
        requestParams.addProperty("SportID", sessionStore.getSportId());
        requestParams.addProperty("SchoolId", schoolId);

        setContentView(R.layout.activity_main_school_profile);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.school_information);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ((TextView) findViewById(R.id.school_name)).setText(getIntent().getStringExtra("SchoolName"));
        ((TextView) findViewById(R.id.school_location)).setText(schoolLocation);
        ((TextView) findViewById(R.id.school_county)).setText(getIntent().getStringExtra("SchoolCounty"));

        ViewPager viewPager = findViewById(R.id.school_pager);
        // With only two pages, a limit of 2 keeps both pages created once the pager has laid out.
        viewPager.setOffscreenPageLimit(2);
        // The adapter reads the fields set above, so this must come after them.
        viewPager.setAdapter(new SchoolPagerAdapter(getSupportFragmentManager()));

        PagerSlidingTabStrip tabs = findViewById(R.id.school_tabs);
        // Expanding splits the width evenly between the two tabs.
        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(KeyboardUtils.getColor(this, R.color.JFBlue));
        tabs.setIndicatorColor(KeyboardUtils.getColor(this, R.color.JFBlue));
        // The strip takes its titles from the pager's adapter, so it is attached only after
        // setAdapter.
        tabs.setViewPager(viewPager);
    }

    /**
     * Scroll reports from the pages are accepted and ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int callerPosition) {
    }

    @Override
    public void onScrollPositionChanged(int current, int total) {
    }

    @Override
    public void onScrollChanged(ScrollView view, int x, int y, int oldX, int oldY, int callerPosition) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Info and the school's prospects; Info and the prospect's log when opened from a profile. */
    private class SchoolPagerAdapter extends FragmentStatePagerAdapter {

        SchoolPagerAdapter(FragmentManager fragmentManager) {
            // SchoolLogFragment loads in setUserVisibleHint, which only this behaviour calls.
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 gets the position, request parameters, address, location, fromProfile and
            // recruit id.
            if (position == 0) {
                BaseFragment info = SchoolProfileFragment.newInstance(position, requestParams, schoolAddress,
                        schoolLocation, fromProfile, recruitId);
                info.setListener(MainSchoolProfileActivity.this);
                return info;
            }
            if (fromProfile) {
                // The log page gets a Prospect with only the session key and sport id set; the
                // prospect itself is named by recruitId.
                BaseModels.Prospect prospect = new BaseModels.Prospect();
                prospect.sessionHashKey = SessionStore.INSTANCE.getSessionHashKey();
                prospect.sportId = SessionStore.INSTANCE.getSportId();
                BaseFragment log = SchoolLogFragment.newInstance(position, recruitId, prospect);
                log.setListener(MainSchoolProfileActivity.this);
                return log;
            }
            // The school's prospects come from the coach feature, with both remaining arguments
            // null.
            return CoachFeatureApi.Companion.resolve().getProspectsFragment(schoolId, null, null);
        }

        @Override
        public int getCount() {
            // The count stays at two in both modes.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are fixed English strings: Info, then Log from a profile or Prospects
            // otherwise.
            return position == 0 ? "Info" : fromProfile ? "Log" : "Prospects";
        }
    }
}
