/*
 * Shows a recruit's profile as a collapsible header above four swipeable tabs. onCreate fills the
 * header from intent extras and builds the request body. It then starts two POST requests, one for
 * core data and one for custom data. Each successful response is posted as a sticky EventBus event
 * and sets a flag. The tabs appear only after both flags are set. The activity also acts as the
 * ScrollTabHolder for every tab fragment: their scroll callbacks move the header up to a clamped
 * limit and give the header image a parallax shift.
 */
package jumpforward.feature.zentezo.profile.views.core;

import active.jfapplicationdata.GlobalAppData;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.model.TortaRexModels;
import recruiting.models.CustomInfoModels;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.UiUtils;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class MainProfileActivity extends AppCompatActivity implements ScrollTabHolder, ViewPager.OnPageChangeListener {

    private View mHeader;
    private TextView mProfileName;
    private ImageView mHeaderImageView;

    /**
     * Shared request body (session key, sport id and recruit id) that both profile requests send
     * and that the Info, Other and History tabs receive.
     */
    private JsonObject post;
    /**
     * Same identifiers in model form, handed to the Info, Other and Log tabs; jfDataId is added
     * once the core response arrives.
     */
    private BaseModels.BaseRecruitModel baseRecruitModel;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;

    private ProgressBarCircularIndeterminate pBar;
    private TypedValue mTypedValue = new TypedValue();
    /**
     * Full header height in pixels; getScrollY adds it as the list's header offset once the first
     * row has scrolled away.
     */
    private int mHeaderHeight;
    /**
     * Most negative translation the header may take, so the action-bar-sized strip of the header
     * stays on screen.
     */
    private int mMinHeaderTranslation;
    /**
     * Cached action bar height; 0 means it has not been resolved yet.
     */
    private int mActionBarHeight;

    /**
     * Set by the two request callbacks; showTabs reveals the pager only when both are true.
     */
    private boolean coreDataLoaded = false, customDataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String sessionHashKey = GlobalAppData.INSTANCE.getSessionHashKey();
        int sportId = GlobalAppData.INSTANCE.getSportId();
        // A missing RecruitId extra becomes 0.
        int recruitId = getIntent().getIntExtra("RecruitId", 0);

        baseRecruitModel = new BaseModels.BaseRecruitModel();
        baseRecruitModel.sessionKey = sessionHashKey;
        baseRecruitModel.recruitId = recruitId;
        baseRecruitModel.sportId = sportId;

        post = new JsonObject();
        post.addProperty("SessionHashKey", sessionHashKey);
        post.addProperty("SportID", sportId);
        post.addProperty("RecruitId", recruitId);

        setContentView(R.layout.activity_main_profile);
        pBar = findViewById(R.id.profileProgress);
        pBar.setVisibility(View.VISIBLE);

        String prospectName = getIntent().getStringExtra("RecruitName");

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(prospectName);
        }

        int prospectGrad = getIntent().getIntExtra("RecruitGrad", 0);
        String prospectHS = getIntent().getStringExtra("RecruitHSName");
        String prospectHSLocation = getIntent().getStringExtra("RecruitHSLoc");
        String prospectHeadshotURL = getIntent().getStringExtra("RecruitHeadshot");

        // A headshot URL ending in "/undefined.jpg" (any case) is replaced by the placeholder
        // image URL. Otherwise the extra is read again unchanged.
        if (StringUtils.containsIgnoreCase(prospectHeadshotURL, "/undefined.jpg")) {
            prospectHeadshotURL = "https://college.recruiting.example/Headshots/mobile_undefined.png";
        } else if (getIntent().getStringExtra("RecruitHeadshot") != null) {
            prospectHeadshotURL = getIntent().getStringExtra("RecruitHeadshot");
        }

        // StringUtils.isEmpty is true for null, so a missing extra also falls back to the
        // placeholder here.
        if (StringUtils.isEmpty(prospectHeadshotURL) || StringUtils.isWhitespace(prospectHeadshotURL)) {
            prospectHeadshotURL = "https://college.recruiting.example/Headshots/mobile_undefined.png";
        }

        int minHeaderHeight = getResources().getDimensionPixelSize(R.dimen.min_header_height);
        mHeaderHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
        // For example, with a 200px minimum header and a 56px action bar this gives -144, so the
        // header can slide up at most 144px.
        mMinHeaderTranslation = -minHeaderHeight + getActionBarHeight();

        mHeader = findViewById(R.id.header);

        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        // With four pages, a limit of 4 keeps every page alive once it is created, so swiping
        // never destroys a tab's fragment.
        pager.setOffscreenPageLimit(4);
        // Hidden until showTabs confirms both requests succeeded; until then only the spinner and
        // header are shown.
        tabs.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);

        mHeaderImageView = findViewById(R.id.header_imageview);

        RoundedImageView headshot = findViewById(R.id.headshot);

        // The gray drawable shows while the image loads and also replaces it if loading fails.
        Picasso.with(this)
                .load(app.net.ServerOverride.rewrite(prospectHeadshotURL))
                .noFade()
                .placeholder(R.drawable.headshot_gray)
                .error(R.drawable.headshot_gray)
                .resizeDimen(R.dimen.profile_headshot_image_size, R.dimen.profile_headshot_image_size)
                .centerCrop()
                .into(headshot);

        mProfileName =  findViewById(R.id.profile_prospect_name);
        TextView profileHS =  findViewById(R.id.profile_prospect_hs);
        TextView profileHSLocation = findViewById(R.id.profile_prospect_hslocation);
        TextView profileGradYear =  findViewById(R.id.profile_prospect_grad);

        mProfileName.setText(prospectName);
        profileHS.setText(prospectHS);
        profileHSLocation.setText(prospectHSLocation);
        // A missing RecruitGrad extra is displayed as "0".
        profileGradYear.setText(String.valueOf(prospectGrad));

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // Each tab fragment created by the adapter is given this activity as its scroll listener.
        adapter.setTabHolderScrollingContent(this);
        pager.setAdapter(adapter);

        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(UiUtils.getColor(this, R.color.JFBlue));
        tabs.setIndicatorColor(UiUtils.getColor(this, R.color.JFBlue));
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(this);

        load(this);

    }

    /**
     * No-op: the activity is the holder the fragments report to, so it never needs to adjust its
     * own scroll.
     */
    public void adjustScroll(int scrollHeight, int headerHeight) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // get reads by key, so it returns null when getItem has not stored a holder for this
        // position.
        ScrollTabHolder currentHolder = adapter.getScrollTabHolders().get(position);
        if (currentHolder != null) {
            // The first argument is the part of the header still visible. For example, a 300px
            // header translated by -144 gives 156, so the newly selected tab can line its scroll
            // position up with the header.
            currentHolder.adjustScroll((int) (mHeader.getHeight() + ViewCompat.getTranslationY(mHeader)), mHeader.getHeight());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Scroll events from pages that are off screen are ignored, so only the visible tab moves
        // the header.
        if (pager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);
            // Math.max clamps the upward shift. A scroll of 50 gives -50, while a scroll of 500
            // stops at mMinHeaderTranslation (for example -144).
            ViewCompat.setTranslationY(mHeader, Math.max(-scrollY, mMinHeaderTranslation));
            if (visibleItemCount != 0){
                if (firstVisibleItem == 0) {
                    // The image moves down by half of the header's shift, for example +25 when the
                    // header is at -50, so it scrolls at half speed. This runs only while the
                    // list's first item is visible.
                    mHeaderImageView.setTranslationY(-Math.max(-scrollY, mMinHeaderTranslation) / 2);
                }
            }
        }
    }

    @Override
    public void onScroll(ScrollView view, int l, int t, int oldl, int oldt, int pagePosition) {
        if (pager.getCurrentItem() == pagePosition) {
            int scrollY = view.getScrollY();
            ViewCompat.setTranslationY(mHeader, Math.max(-scrollY, mMinHeaderTranslation));
        }
    }

    /**
     * Estimates how far a list has scrolled, assuming every row is as tall as the first visible
     * child. For example, position 2, top -30, row height 100 and a 300px header give 30 + 200 +
     * 300 = 530. A list with no children counts as 0.
     */
    private int getScrollY(AbsListView view) {
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = mHeaderHeight;
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    private int getActionBarHeight() {
        if (mActionBarHeight != 0) {
            return mActionBarHeight;
        }
        // Resolves the theme's actionBarSize once and converts it to pixels for the current
        // display.
        getTheme().resolveAttribute(android.R.attr.actionBarSize, mTypedValue, true);
        mActionBarHeight = TypedValue.complexToDimensionPixelSize(mTypedValue.data, getResources().getDisplayMetrics());

        return mActionBarHeight;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful child screen may return an edited name, which is shown in the header. The
        // result is passed on to this screen's caller only when ShowSettings is true.
        if (resultCode == RESULT_OK) {
            String prospectName = data.getStringExtra("RecruitName");
            mProfileName.setText(prospectName);
            if (data.getBooleanExtra("ShowSettings", false)){
                setResult(RESULT_OK, data);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item){

        //getItemId is the ID of the menu item
        //android.R.id.home is the navigation button's ID
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Starts both requests at once. They can finish in either order, because each success calls
     * showTabs and only the second one reveals the tabs. Any failure shows a toast and hides the
     * spinner while the tabs stay hidden.
     */
    private void load(final Context context){
        new JsonApiHelper().httpPost(MainProfileActivity.this, new JsonApiRequest<>("https://mobile.recruiting.example/Prospect/GetTortaRexCore", post, TortaRexModels.Response.class), (e, response) -> {

            if (e != null) {
                Toast.makeText(context, "Error loading profile", Toast.LENGTH_LONG).show();
                pBar.setVisibility(View.GONE);
            } else if (response != null && response.successInfo.isSuccess) {

                coreDataLoaded = true;
                // The core response is posted as a sticky event so the tab fragments can read it
                // whenever they subscribe.
                EventBus.getDefault().postSticky(response);
                // This id is copied into the shared model that the Info, Other and Log tabs
                // already hold.
                baseRecruitModel.jfDataId = response.data.jfDataId;
                showTabs();

            } else {
                Toast.makeText(context, "Error loading profile", Toast.LENGTH_LONG).show();
                pBar.setVisibility(View.GONE);
            }

        });

        new JsonApiHelper().httpPost(MainProfileActivity.this, new JsonApiRequest<>("https://mobile.recruiting.example/Prospect/GetTortaRexCustom", post, CustomInfoModels.CustomInfoResponse.class), (e, response) -> {

            if (e != null) {
                Toast.makeText(context, "Error loading custom profile", Toast.LENGTH_LONG).show();
                pBar.setVisibility(View.GONE);
            } else if (response != null && response.successInfo.isSuccess) {

                customDataLoaded = true;
                // The custom response is posted sticky as well, so the tabs can read it however
                // late they subscribe.
                EventBus.getDefault().postSticky(response);
                showTabs();

            } else {
                Toast.makeText(context, "Error loading custom profile", Toast.LENGTH_LONG).show();
                pBar.setVisibility(View.GONE);
            }

        });
    }

    private void showTabs(){
        // Both flags must be set, so one failed request keeps the pager hidden for the life of the
        // screen.
        if (coreDataLoaded && customDataLoaded) {
            tabs.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            pBar.setVisibility(View.GONE);
        }
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The length of TITLES sets the page count, and positions 0 to 3 must match the cases in
         * getItem.
         */
        private final String[] TITLES = { "Info", "Other", "Log", "History" };
        private ScrollTabHolder mListener;

        /**
         * Holders keyed by page position, filled by getItem. A position has an entry only if its
         * fragment was created by this adapter instance.
         */
        private SparseArrayCompat<ScrollTabHolder> mScrollTabHolders;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            mScrollTabHolders = new SparseArrayCompat<>();
        }

        public void setTabHolderScrollingContent(ScrollTabHolder listener) {
            mListener = listener;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position, so each
         * created fragment is recorded once here.
         */
        @Override
        public Fragment getItem(int position) {
            ScrollTabHolderFragment fragment = null;

            switch (position) {
                case 0:
                    fragment = ProfileCardFragment.newInstance(position, post, baseRecruitModel);
                    break;
                case 1:
                    fragment = ProfileOtherCardFragment.newInstance(position, post, baseRecruitModel);
                    break;
                case 2:
                    fragment = ProfileLogFragment.newInstance(position, baseRecruitModel);
                    break;
                case 3:
                    fragment = ProfileHistoryFragment.newInstance(position, post);
                    break;
            }

            mScrollTabHolders.put(position, fragment);
            // Registers the activity so this fragment's scroll callbacks reach onScroll and can
            // move the shared header.
            if (mListener != null && fragment != null) {
                fragment.setScrollTabHolder(mListener);
            }

            return fragment;
        }

        public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
            return mScrollTabHolders;
        }


    }

}
