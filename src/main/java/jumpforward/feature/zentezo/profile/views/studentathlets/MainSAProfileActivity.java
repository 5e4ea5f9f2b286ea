/*
 * Shows one student athlete's profile: a header with headshot, name, position, playing status and
 * jersey number above a one-page tab pager whose page fragment loads the details. Intent extras
 * and the session build the header text and a request body that every page fragment receives. The
 * page fragment reports its scrolling back through OnHeaderScrollListener, and the activity slides
 * the header up to a clamp and moves the image at half speed. Header text is refreshed from an
 * activity result or from a SyncSAProfileEvent, received only between onStart and onStop.
 */
package jumpforward.feature.zentezo.profile.views.studentathlets;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import app.ui.card2.FenroVanProfileFragment;

import android.util.SparseArray;

import com.astuetz.PagerSlidingTabStrip;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import jumpforward.feature.zentezo.profile.event.SyncSAProfileEvent;

import jumpforward.feature.zentezo.R;
import jumpforward.foundation.resources.widget.JFBaseActivity;

import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import base.BaseFragment;
import app.base.OnHeaderScrollListener;

import session.SessionStore;

import app.util.KeyboardUtils;


/**
 * Handles the Information of SA (Student Athlete)
 */
public class MainSAProfileActivity extends JFBaseActivity implements OnHeaderScrollListener {

    /**
     * Besides creating pages, the adapter keeps the created fragments by position so the
     * page-selection callback in onCreate can reach them.
     */
    private ProfilePagerAdapter pagerAdapter;

    private View headerView;
    /**
     * Full header height in pixels; getListScrollY adds it once the list's first row has scrolled
     * out of view.
     */
    private int headerHeight;
    /**
     * Most negative header translation, set to -minHeaderHeight + actionBarSize in onCreate. With
     * a 200 px minimum header and a 56 px action bar it is -144, so the header never moves up more
     * than 144 px.
     */
    private int minHeaderTranslation;
    private ImageView headerImage;

    private ActionBar actionBar;
    /**
     * Scratch value that getActionBarSize fills when it resolves the theme attribute.
     */
    private TypedValue typedValue = new TypedValue();
    /**
     * Cached pixel size; 0 means it has not been resolved yet.
     */
    private int actionBarSize;
    /**
     * Session key, sport id and athlete id, built once in onCreate and passed to every fragment
     * the adapter creates.
     */
    private JsonObject requestParams;

    private TextView nameText;
    private TextView statusText;
    private TextView jerseyText;
    private TextView positionText;

    private ViewPager2 viewPager;


    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display, then caches it. If the result is 0, the next call resolves it again.
     */
    private int getActionBarSize() {
        if (actionBarSize != 0) {
            return actionBarSize;
        }
        getTheme().resolveAttribute(
                android.R.attr.actionBarSize, typedValue, true);
        actionBarSize = TypedValue.complexToDimensionPixelSize(
                typedValue.data, getResources().getDisplayMetrics());
        return actionBarSize;
    }

    /**
     * Estimates how far a list has scrolled, counting every row above the first visible one as
     * tall as that row. Example: first visible position 2, its top at -30, row height 100 and
     * headerHeight 300 give 30 + 200 + 300 = 530. An empty list gives 0.
     */
    private int getListScrollY(AbsListView absListView) {
        View child = absListView.getChildAt(0);
        if (child == null) {
            return 0;
        }
        int firstVisiblePosition = absListView.getFirstVisiblePosition();
        int top = child.getTop();
        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = this.headerHeight;
        }
        return -top + firstVisiblePosition * child.getHeight() + headerHeight;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int fragNum) {
        // Only the fragment on the current page moves the header, so scrolls reported by an
        // offscreen page are ignored.
        if (viewPager.getCurrentItem() == fragNum) {
            int scrollY = getListScrollY(absListView);
            // The header follows the scroll one to one until the clamp. A scrollY of 50 gives -50,
            // and a scrollY of 1000 with a -144 clamp gives -144.
            headerView.setTranslationY(Math.max(-scrollY, minHeaderTranslation));
            // The image moves down by half of the header's upward move, so it appears to scroll at
            // half speed. This happens only while the list's first item is visible.
            if(visibleItemCount != 0 && firstVisibleItem == 0) {
                headerImage.setTranslationY(-Math.max(-scrollY, minHeaderTranslation) / 2.f);
            }
        }
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy, int fragNum) {
        if (viewPager.getCurrentItem() == fragNum){
            // ScrollView-based pages get the same clamped header movement but no image parallax.
            headerView.setTranslationY(Math.max(-scrollView.getScrollY(), minHeaderTranslation));
        }
    }

    /**
     * No-op; the activity only sends this call to its fragments, in the page-selection callback.
     */
    @Override
    public void onScrollPositionChanged(int arg1, int arg2) {

    }

    /***
     * Updates the shown athlete information with the data returned by the finished activity
     * @param requestCode
     * @param resultCode
     * @param data - passes the data used by intent if any
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the header unchanged.
        if(data != null && resultCode == RESULT_OK) {
            if (actionBar != null) {
                actionBar.setTitle(data.getStringExtra("SAName"));
            }
            nameText.setText(data.getStringExtra("SAName"));
            positionText.setText(data.getStringExtra("SAPosition"));
            statusText.setText(data.getStringExtra("SAPlayingStatus"));
            jerseyText.setText(String.valueOf(data.getStringExtra("SAJerseyNumber")));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionStore sessionStore = SessionStore.INSTANCE;
        String sessionKey = sessionStore.getSessionKey();
        int sportId = sessionStore.getDefaultSportId();
        // The athlete id defaults to 0 when the extra is missing, and the sport id falls back to
        // the session's default sport.
        int uid = getIntent().getIntExtra("AthleteId", 0);
        sportId = getIntent().getIntExtra("SportId", sportId);
        requestParams = new JsonObject();
        requestParams.addProperty("SessionHashKey", sessionKey);
        requestParams.addProperty("SportID", sportId);
        requestParams.addProperty("UID", uid);
        setContentView(R.layout.activity_main_sa_profile);
        setupEdgeToEdge(R.id.main_layout);
        actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        String athleteName = getIntent().getStringExtra("AthleteName");
        String jerseyNumber = getIntent().getStringExtra("JerseyNumber");
        String athletePosition = getIntent().getStringExtra("AthletePosition");
        String athletePlayingStatus = getIntent().getStringExtra("AthleteStatus");
        // A headshot path containing "/undefined.jpg", in any case, is replaced with the fallback
        // image. A missing, empty or whitespace-only extra gets the same fallback from the check
        // below.
        String headshotImageUrl = StringUtils.containsIgnoreCase(getIntent().getStringExtra("AthleteHeadshot"),"/undefined.jpg")
                ?"https://college.sports.example/Headshots/mobile_undefined.png":getIntent().getStringExtra("AthleteHeadshot");

        if(StringUtils.isEmpty(headshotImageUrl) || StringUtils.isWhitespace(headshotImageUrl)){
            headshotImageUrl ="https://college.sports.example/Headshots/mobile_undefined.png";
        }
        if(actionBar != null){actionBar.setTitle(athleteName);}

        int minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height);
        headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        // Must run after getActionBarSize can resolve the theme, and before any scroll callback
        // reads the clamp.
        minHeaderTranslation = -minHeaderHeight + getActionBarSize();

        headerView = findViewById(R.id.header);

        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        headerImage = findViewById(R.id.header_imageview);

        RoundedImageView athleteHeadShot = findViewById(R.id.headshot);

        // One dimension is used for both width and height, so the headshot is cropped to a square
        // of that size.
        int resourceId = R.dimen.profile_headshot_image_size;

        Picasso.with(this)
                .load(app.net.ServerOverride.rewrite(headshotImageUrl))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                // Crop image to same size as view
                .resizeDimen(resourceId, resourceId)
                .centerCrop()
                .into(athleteHeadShot);

        nameText = findViewById(R.id.athlete_name);
        positionText = findViewById(R.id.athlete_position);
        statusText = findViewById(R.id.athlete_status);
        jerseyText = findViewById(R.id.athlete_jersey);

        nameText.setText(athleteName);
        positionText.setText(athletePosition);
        statusText.setText(athletePlayingStatus);
        jerseyText.setText(jerseyNumber);

        // The listener is set before setAdapter, so each fragment gets it in createFragment when
        // the pager first asks for it.
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);

        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(KeyboardUtils.getColor(this, R.color.JFBlue));
        tabs.setIndicatorColor(KeyboardUtils.getColor(this, R.color.JFBlue));
        // The tab strip takes its titles from the adapter through PageTitleProvider.
        tabs.setViewPager(viewPager);

        // Lets the selected page line its scroll up with the current header position
        tabs.delegatePageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // Passes the visible bottom of the header (height plus translation, for example
                // 400 + -144 = 256) and its full height, so the newly selected page can line up
                // its scroll with the header.
                pagerAdapter.getFragmentRefs().get(position).onScrollPositionChanged((int)(headerView.getHeight() + headerView.getTranslationY()), headerView.getHeight());
            }
        };
    }

    /**
     * Handles the menu item click from options menu
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart(){
        super.onStart();
        // Registration follows the visible lifetime and pairs with unregister in onStop. Events
        // posted while the activity is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views. The name is not part of this event, so it
     * stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncMessageEvent(SyncSAProfileEvent message){
        positionText.setText(message.saPosition);
        statusText.setText(message.saPlayingStatus);
        jerseyText.setText(message.saJerseyNumber);
    }

    /**
     * The length of titles sets the page count, currently one "Info" page.
     */
    public class ProfilePagerAdapter extends FragmentStateAdapter implements PagerSlidingTabStrip.PageTitleProvider {
        private final String[] titles = new String[]{"Info"};
        private OnHeaderScrollListener listener;
        /**
         * Fragments keyed by page position. createFragment fills it and overwrites the entry
         * whenever that page's fragment is created again.
         */
        private final SparseArray<OnHeaderScrollListener> fragmentRefs = new SparseArray<>();

        public ProfilePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page fragment gets the DetailInfoApi extra, its position, the EditAllowed flag
            // (true when the extra is absent) and the shared requestParams.
            BaseFragment fenroVanProfileFragment = FenroVanProfileFragment.newInstance(getIntent().getStringExtra("DetailInfoApi"), position, getIntent().getBooleanExtra("EditAllowed", true), requestParams);
            fragmentRefs.put(position, fenroVanProfileFragment);
            if(listener != null){
                fenroVanProfileFragment.setListener(listener);
            }
            return fenroVanProfileFragment;
        }

        @Override
        public String getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }

        public void setListener(OnHeaderScrollListener listener){
            this.listener = listener;
        }

        public SparseArray<OnHeaderScrollListener> getFragmentRefs(){
            return fragmentRefs;
        }
    }

}
