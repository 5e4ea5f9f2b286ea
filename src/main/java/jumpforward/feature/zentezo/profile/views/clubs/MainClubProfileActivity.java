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

import d6.a_2;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import k2.c1;

import app.collection.n_2;

import qk.m_2;

import scrollheader.BaseFragment;
import scrollheader.OnHeaderScrollListener;

import session.SessionStore;

import app.util.KeyboardUtils;

import w.o0_2;

/**
 * Club screen with a header that collapses over a tabbed pager. Page fragments report their
 * scrolling here, and the header is moved up to a fixed limit.
 */
public class MainClubProfileActivity extends JFBaseActivity implements OnHeaderScrollListener {

    private int recruitId;
    private View headerView;
    private boolean fromProfile;
    public static final String EXTRA_CLUB_ID = "ClubId";
    public static final String EXTRA_CLUB_NAME = "ClubName";
    public static final String EXTRA_LEAGUE_NAME = "LeagueName";
    public static final String EXTRA_CLUB_LOCATION = "ClubLocation";
    public static final String EXTRA_RECRUIT_ID = "RecruitId";
    private m_2 requestParams;
    private ViewPager2 viewPager;
    private int headerHeight;
    private int clubId;
    private ClubPagerAdapter pagerAdapter;
    private TypedValue typedValue = new TypedValue();
    private int actionBarHeight;
    private int minHeaderOffset;
    private String clubName;

    /**
     * Resolves the theme's action bar height once and caches it. A cached 0 counts as not yet
     * resolved, so it is looked up again on the next call.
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
        View c = view.getChildAt(0);
        if (c == null) return 0;
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        // Rows past the first add the header height once. Example: position 2, row height 100, top
        // -30, header 200 gives 30 + 200 + 200 = 430. At position 0 with top -30 the result is 30.
        int top2 = firstVisiblePosition < 1 ? 0 : headerHeight;
        int computedY = -top + firstVisiblePosition * c.getHeight() + top2;

        return computedY;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Both pages stay alive and both report scrolls. Only the visible page may move the
        // header.
        if (viewPager.getCurrentItem() != pagePosition) {
            return;
        }
        int scrollY = computeScrollY(view);
        // The header is pushed up by the scroll distance, but never past minHeaderOffset.
        c1.F2(headerView, Math.max(-scrollY, minHeaderOffset));
    }

    @Override
    public void restoreScrollPosition(int distToMainHeaderBottom, int distToChildHeaderBottom) {

    }

    @Override
    public void onScrollChanged(ScrollView source, int left, int top, int oldLeft, int oldTop, int pagePosition) {
        if (viewPager.getCurrentItem() != pagePosition) {
            return;
        }
        c1.F2(headerView, Math.max(-source.getScrollY(), minHeaderOffset));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSharedPreferences("BaseData", Context.MODE_PRIVATE);

        SessionStore sessionStore = SessionStore.INSTANCE;

        String hashKey = sessionStore.getSessionHashKey();
        int sportId = sessionStore.getSportId();

        // Missing extras fall back to 0 or false, and a clubId of 0 is still put into the request.
        clubId = getIntent().getIntExtra("ClubId", 0);
        fromProfile = getIntent().getBooleanExtra("FromProfile", false);
        recruitId = getIntent().getIntExtra("RecruitId", 0);

        // Built before the adapter so every ClubProfileFragment it creates gets these parameters.
        requestParams = new m_2();
        requestParams.h0("SessionHashKey", hashKey);
        requestParams.g0("SportID", sportId);
        requestParams.g0("ClubId", clubId);

        setContentView(R.layout.activity_main_club_profile);
        setupMainLayout(R.id.main_layout);
        ActionBar actionBar = m2();
        if (actionBar != null) {
            actionBar.A0("Club Information");
            actionBar.Y(true);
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

        int normalActionBarSize = getResources().getDimensionPixelSize(R.dimen.club_header_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.club_header_height);
        // normalActionBarSize reads the same dimension as headerHeight. With a 200px header and a
        // 56px action bar this gives -144, so 56px of header stays visible.
        minHeaderOffset = -normalActionBarSize + getActionBarHeight();

        headerView = findViewById(R.id.club_header);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.club_tabs);

        viewPager = (ViewPager2) findViewById(R.id.club_pager);
        // A limit of 2 keeps both tabs created, so each one keeps its own scroll position while
        // off screen.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new ClubPagerAdapter(R1(),getLifecycle());
        // Set before setAdapter so that fragments created by S receive the listener.
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);

        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(KeyboardUtils.getColor(this, R.color.JFBlue));
        tabs.setIndicatorColor(KeyboardUtils.getColor(this, R.color.JFBlue));

        tabs.setViewPager(viewPager);

        // On a page change, the new page gets the header's current bottom edge (height plus the
        // c1.C0 value) and the full header height, so it can line its scroll up with the header.
        tabs.s = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float l, int i1) {

            }

            @Override
            public void c(int position) {
                int setScrollY = (int) (headerView.getHeight() + c1.C0(headerView));
                int childHeaderHeight = headerView.getHeight();

                ((OnHeaderScrollListener) pagerAdapter.getFragmentCache().z(position)).
                        restoreScrollPosition(setScrollY, childHeaderHeight);
            }

        };

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Has two tabs normally. When opened from a profile it shows only the Info tab.
     */
    public class ClubPagerAdapter extends a_2 implements PagerSlidingTabStrip.e_2 {

        private final String[] titles = {"Info", "Prospects"};
        private n_2<OnHeaderScrollListener> fragmentCache;
        private OnHeaderScrollListener listener;

        public ClubPagerAdapter(FragmentManager fragmentManager, Lifecycle viewPager) {
            super(fragmentManager, viewPager);
            fragmentCache = new n_2<>();
        }

        @Override
        @o0_2
        public Fragment S(int i) {
            BaseFragment fragment = null;
            switch (i) {
                default:
                    // Covers position 0 and any other index except 1.
                    fragment = ClubProfileFragment.newInstance(i, requestParams, fromProfile, recruitId);
                    break;
                case 1:
                    // In profile mode this leaves the fragment null. n() then reports one page, so
                    // position 1 is not requested.
                    if (!fromProfile) {
                        fragment = (BaseFragment) CoachFeatureApi.Companion.getInstance().getProspectsFragment(null, clubId, clubName);
                    }
                    break;
            }
            // Pages are cached only outside profile mode, so in profile mode the cache stays
            // empty.
            if (!fromProfile) {
                fragmentCache.o(i, fragment);
            }
            if (listener != null && fragment!=null) {
                fragment.setHeaderScrollListener(listener);
            }
            return fragment;
        }

        @Override
        public int n() {
            return !fromProfile ? titles.length : 1;
        }

        @Override
        public String f(int i) {
            // Returns null for tab 1 in profile mode and for any index other than 0 or 1.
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

        public n_2<OnHeaderScrollListener> getFragmentCache() {
            return fragmentCache;
        }

        public void setListener(OnHeaderScrollListener listener) {
            this.listener = listener;
        }
    }

}
