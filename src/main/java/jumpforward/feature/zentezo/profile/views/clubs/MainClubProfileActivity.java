/*
 * Shows a club's profile as a fixed header (name, league and location from the intent) above a
 * pager with an info page and a prospects page, or only the info page when opened from a profile.
 * The activity is the scroll listener for its pages: when the current page's list or scroll view
 * moves, onScroll or onScrollChanged slides the header up by the scroll amount, stopping once only
 * an action-bar-tall strip of it is left. On a page switch, the header's visible bottom is sent to
 * the new page through the adapter's position-keyed cache so that page can line up with the
 * header.
 */
package jumpforward.feature.zentezo.profile.views.clubs;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.club.ClubProfileFragment;
import coach.api.CoachFeatureApi;

import com.astuetz.PagerSlidingTabStrip;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import android.util.SparseArray;

import com.google.gson.JsonObject;

import base.BaseFragment;
import app.base.OnHeaderScrollListener;

import session.SessionStore;

import app.util.KeyboardUtils;

import androidx.annotation.NonNull;

public class MainClubProfileActivity extends JFBaseActivity implements OnHeaderScrollListener {

    private int recruitId;
    private View headerView;
    private boolean fromProfile;
    public static final String EXTRA_CLUB_ID = "ClubId";
    public static final String EXTRA_CLUB_NAME = "ClubName";
    public static final String EXTRA_LEAGUE_NAME = "LeagueName";
    public static final String EXTRA_CLUB_LOCATION = "ClubLocation";
    public static final String EXTRA_RECRUIT_ID = "RecruitId";
    /**
     * Session hash key, sport ID and club ID, built once in onCreate and handed to each
     * ClubProfileFragment the adapter creates.
     */
    private JsonObject requestParams;
    private ViewPager2 viewPager;
    /**
     * Header height in pixels, added to the list offset once the first row has scrolled out.
     */
    private int headerHeight;
    private int clubId;
    private ClubPagerAdapter pagerAdapter;
    private TypedValue typedValue = new TypedValue();
    /**
     * Cached action-bar size in pixels; 0 means it has not been resolved yet.
     */
    private int actionBarHeight;
    /**
     * Lowest (most negative) header translation, equal to action-bar height minus header height.
     * With a 200px header and a 56px bar this is -144, so 56px of header stays showing.
     */
    private int minHeaderOffset;
    private String clubName;

    /**
     * Resolves the theme's actionBarSize once and caches the pixel value; if it resolves to 0, the
     * lookup repeats on every call.
     */
    private int getActionBarHeight() {
        if (actionBarHeight != 0) {
            return actionBarHeight;
        }
        getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    // Scroll offset of the list, counting the header height once the first row is off screen.
    private int computeScrollY(AbsListView view) {
        // An empty list has no first child and counts as offset 0. Otherwise every row is treated
        // as the height of the first visible one. Example: first visible position 2, row height
        // 100, child top -30 and header 200 give 30 + 200 + 200 = 430.
        View c = view.getChildAt(0);
        if (c == null) return 0;
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        int top2 = firstVisiblePosition < 1 ? 0 : headerHeight;
        int computedY = -top + firstVisiblePosition * c.getHeight() + top2;

        return computedY;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Scroll reports from any page other than the one showing are ignored, so pages kept alive
        // offscreen cannot move the shared header.
        if (viewPager.getCurrentItem() != pagePosition) {
            return;
        }
        int scrollY = computeScrollY(view);
        // The negated offset is clamped at minHeaderOffset; an offset of 430 with a minimum of
        // -144 leaves the header at -144.
        headerView.setTranslationY(Math.max(-scrollY, minHeaderOffset));
    }

    @Override
    public void onScrollPositionChanged(int distToMainHeaderBottom, int distToChildHeaderBottom) {

    }

    @Override
    public void onScrollChanged(ScrollView source, int left, int top, int oldLeft, int oldTop, int pagePosition) {
        if (viewPager.getCurrentItem() != pagePosition) {
            return;
        }
        // Same clamp for pages built on a ScrollView, using its own scroll position directly.
        headerView.setTranslationY(Math.max(-source.getScrollY(), minHeaderOffset));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSharedPreferences("BaseData", Context.MODE_PRIVATE);

        SessionStore sessionStore = SessionStore.INSTANCE;

        String hashKey = sessionStore.getSessionHashKey();
        int sportId = sessionStore.getSportId();

        // These literal keys equal the EXTRA_ constants. A missing club or recruit ID becomes 0,
        // and a missing FromProfile flag gives the full two-page layout.
        clubId = getIntent().getIntExtra("ClubId", 0);
        fromProfile = getIntent().getBooleanExtra("FromProfile", false);
        recruitId = getIntent().getIntExtra("RecruitId", 0);

        requestParams = new JsonObject();
        requestParams.addProperty("SessionHashKey", hashKey);
        requestParams.addProperty("SportID", sportId);
        requestParams.addProperty("ClubId", clubId);

        setContentView(R.layout.activity_main_club_profile);
        setupEdgeToEdge(R.id.main_layout);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Club Information");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        clubName = getIntent().getStringExtra(EXTRA_CLUB_NAME);
        String clubLeagueName = getIntent().getStringExtra(EXTRA_LEAGUE_NAME);
        String clubLocation = getIntent().getStringExtra(EXTRA_CLUB_LOCATION);

        TextView nameTV = (TextView) (findViewById(R.id.club_team_name));
        TextView leagueTV = (TextView) (findViewById(R.id.club_league_name));
        TextView locationTV = (TextView) (findViewById(R.id.club_location));

        nameTV.setText(clubName);
        leagueTV.setText(clubLeagueName);
        locationTV.setText(clubLocation);

        // Both values come from the same header dimension, so minHeaderOffset works out to
        // action-bar height minus header height.
        int normalActionBarSize = getResources().getDimensionPixelSize(R.dimen.club_header_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.club_header_height);
        minHeaderOffset = -normalActionBarSize + getActionBarHeight();

        headerView = findViewById(R.id.club_header);

        PagerSlidingTabStrip tabs = findViewById(R.id.club_tabs);

        viewPager = findViewById(R.id.club_pager);
        // A limit of 2 keeps both pages alive, so each keeps its scroll position while the other
        // is shown.
        viewPager.setOffscreenPageLimit(2);

        // The adapter passes this activity as the listener to each BaseFragment page it creates.
        pagerAdapter = new ClubPagerAdapter(getSupportFragmentManager(),getLifecycle());
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);

        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(KeyboardUtils.getColor(this, R.color.JFBlue));
        tabs.setIndicatorColor(KeyboardUtils.getColor(this, R.color.JFBlue));

        tabs.setViewPager(viewPager);

        // Page changes reach this callback through the tab strip's delegatePageCallback field,
        // which is set after setViewPager.
        tabs.delegatePageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float l, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Height plus the zero-or-negative translation is how much of the header still
                // shows; a 200px header at -144 gives 56.
                int setScrollY = (int) (headerView.getHeight() + headerView.getTranslationY());
                int childHeaderHeight = headerView.getHeight();

                // Only cached pages are told. In profile mode the cache is empty, so nothing is
                // sent.
                OnHeaderScrollListener page = pagerAdapter.getFragmentCache().get(position);
                if (page != null) {
                    page.onScrollPositionChanged(setScrollY, childHeaderHeight);
                }
            }

        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes the screen; other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Supplies the info page at position 0 and, outside profile mode, the prospects page at
     * position 1, with tab titles for the strip.
     */
    public class ClubPagerAdapter extends FragmentStateAdapter implements PagerSlidingTabStrip.PageTitleProvider {

        private final String[] titles = {"Info", "Prospects"};
        /**
         * Pages keyed by position that onPageSelected notifies. It is filled only as
         * createFragment runs, so a page not yet created has no entry.
         */
        private SparseArray<OnHeaderScrollListener> fragmentCache;
        private OnHeaderScrollListener listener;

        public ClubPagerAdapter(FragmentManager fragmentManager, Lifecycle viewPager) {
            super(fragmentManager, viewPager);
            fragmentCache = new SparseArray<>();
        }

        @Override
        @NonNull
        public Fragment createFragment(int i) {
            Fragment fragment = null;
            switch (i) {
                default:
                    // Position 0, and any position other than 1, gets a ClubProfileFragment built
                    // from the shared request parameters, the profile flag and the recruit ID.
                    fragment = ClubProfileFragment.newInstance(i, requestParams, fromProfile, recruitId);
                    break;
                case 1:
                    // In profile mode this leaves the fragment null. getItemCount() then reports one page, so
                    // position 1 is not requested.
                    if (!fromProfile) {
                        fragment = CoachFeatureApi.Companion.resolve().getProspectsFragment(null, clubId, clubName);
                    }
                    break;
            }
            // Pages are cached only outside profile mode, so in profile mode the cache stays
            // empty.
            // The prospects page is the coach feature's list, which has no header to line up.
            if (!fromProfile && fragment instanceof BaseFragment) {
                fragmentCache.put(i, (BaseFragment) fragment);
            }
            // A BaseFragment page gets the activity's listener only if setListener was called
            // before the page was created.
            if (listener != null && fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setListener(listener);
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Profile mode shows only the info page.
            return !fromProfile ? titles.length : 1;
        }

        @Override
        public String getPageTitle(int i) {
            // Titles follow getItemCount: position 1 has a title only outside profile mode, and
            // positions past 1 get null.
            switch (i) {
                case 0:
                    return titles[i];
                case 1:
                    if (!fromProfile) {
                        return titles[i];
                    } else {
                        return null;
                    }
            }
            return null;
        }

        public SparseArray<OnHeaderScrollListener> getFragmentCache() {
            return fragmentCache;
        }

        public void setListener(OnHeaderScrollListener listener) {
            this.listener = listener;
        }
    }

}
