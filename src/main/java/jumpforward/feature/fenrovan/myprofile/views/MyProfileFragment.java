/*
 * Runs the profile screen: a sliding header over a two-tab pager of card fragments, a load of the
 * user's profile, and a save action that validates the edited data and posts it back. onCreateView
 * builds the request body from the session hash and sport id, wires the tabs and adapter, and then
 * calls load. The loaded model is stored in profileModel and passed to each tab registered in the
 * adapter that implements OnProfileLoadListener. The tabs edit that same object, so submit
 * validates and serialises profileModel as it stands at that moment. Each tab reports its
 * scrolling through ScrollTabHolder, and the fragment moves the header by that amount.
 */
package jumpforward.feature.fenrovan.myprofile.views;

import active.jfapplicationdata.GlobalAppData;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import jumpforward.feature.dashboard.api.DashboardFeatureApi;
import jumpforward.feature.fenrovan.R;
import jumpforward.feature.fenrovan.myprofile.data.MyProfileModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.data.NavDrawerEnum;
import jumpforward.foundation.resources.utils.CommonUtils;
import jumpforward.foundation.resources.utils.UiUtils;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder;
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

public class MyProfileFragment extends Fragment implements ScrollTabHolder, ViewPager.OnPageChangeListener {

    private TypedValue mTypedValue = new TypedValue();
    private View mHeader;
    /**
     * Pending load request; while it is neither done nor cancelled, load does nothing.
     */
    private ApiJob profileLoading; // 資料讀取Job
    /**
     * Set only by a successful load, and edited in place by the tabs. While it is null, submit
     * does nothing.
     */
    private MyProfileModels.ProfileInfoDataModel profileModel; // 使用者的個人資料
    /**
     * Pending save request; it guards against a second save starting while one is in flight.
     */
    private ApiJob submitting; // 提交資料的Job
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private OnProfileLoadListener currentListener;
    private MyPagerAdapter adapter;
    /**
     * Lowest header offset allowed; derived in onCreateView and used as the clamp in both onScroll
     * methods.
     */
    private int mMinHeaderTranslation;
    private String sessionHash;
    private int sportId;
    /**
     * Request body for the profile load, built once in onCreateView.
     */
    private JsonObject mPost;
    private MyProfileFragment owner = this;
    private int mHeaderHeight;
    private int mActionBarHeight;
    private View mProgressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sa_profile, container, false);
        mProgressView = root.findViewById(R.id.myProfileProgress);
        // Header
        mHeader = root.findViewById(R.id.header);
        // Menu
        setHasOptionsMenu(true);

        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        // The session hash and sport id are read once per view creation, and both load and
        // createPost use these captured values.
        mPost = new JsonObject();
        mPost.addProperty("SessionHashKey", sessionHash);
        mPost.addProperty("SportID", sportId);

        int headerHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.profile_header_height);
        mHeaderHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.profile_header_height);
        // With a header 300 pixels tall and an action bar 56 pixels tall, the minimum is -244. The
        // header can then slide up until only 56 pixels of it remain.
        mMinHeaderTranslation = -headerHeight + getActionBarHeight();

        tabs = root.findViewById(R.id.tabs);
        pager = root.findViewById(R.id.pager);
        // With a limit of 2 and only two pages, both tab fragments stay alive, so each keeps its
        // registration in the adapter.
        pager.setOffscreenPageLimit(2);
        adapter = new MyPagerAdapter(getChildFragmentManager());

        // Every tab fragment the adapter creates gets this fragment as its scroll listener.
        adapter.setTabHolderScrollingContent(this);

        // Setup Tabs
        tabs.setShouldExpand(true);
        tabs.setUnderlineColor(UiUtils.getColor(getContext(),R.color.JFBlue));
        tabs.setIndicatorColor(UiUtils.getColor(getContext(), R.color.JFBlue));
        tabs.setOnPageChangeListener(this);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);

        // The load starts once the adapter is attached, because the success callback reaches the
        // tabs through the adapter's registry.
        load();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save_profile) {
            submit(getActivity());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Posts the load request and shows the progress view until the callback runs. Both an error
     * and a missing or unsuccessful result produce the same offline toast and leave profileModel
     * unchanged.
     */
    private void load() {
        if (profileLoading != null && !profileLoading.isDone() && !profileLoading.isCancelled()) {
            return;
        }
        final Context context = this.getActivity();
        showProgress(true);
        JsonApiRequest<MyProfileModels.Response> request =
                new JsonApiRequest<>("https://mobile.athletics.example/Account/GetUserProfile", this.mPost, MyProfileModels.Response.class);
        profileLoading = new JsonApiHelper().httpPost(context, request, (err, result) -> {
            showProgress(false);
            if (err != null) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                return;
            }
            if (result == null || !result.successInfo.isSuccess) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                return;
            }
            profileModel = result.data;
            // Only tabs the adapter has already created and registered receive the data here.
            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = adapter.getScrollTabHolders();
            for (int index = 0; index < scrollTabHolders.size(); index++) {
                ScrollTabHolder holder = scrollTabHolders.valueAt(index);
                if (holder instanceof OnProfileLoadListener) {
                    ((OnProfileLoadListener)holder).loadComplete(profileModel);
                }
            }
        });
    }

    /**
     * Does nothing while a save is in flight, before any profile has loaded, or when validation
     * fails. The progress view is shown only once those checks pass.
     */
    private void submit(final Context context) {
        if (submitting != null && !submitting.isDone() && !submitting.isCancelled()) {
            return;
        }
        if (profileModel == null || !validateFields()) {
            return;
        }
        showProgress(true);
        JsonObject post = this.createPost();

        JsonApiRequest<JsonObject> request =
                new JsonApiRequest<>("https://mobile.athletics.example/Account/UpdateUserProfile", post, JsonObject.class);

        submitting = new JsonApiHelper().httpPost(context, request, (err, result) -> {
            // Only err decides which toast appears; on success the activity is sent to the
            // calendar menu, provided the fragment is still attached.
            showProgress(false);
            if (err != null) {
                Toast.makeText(context, "Error submitting profile", Toast.LENGTH_LONG).show();
                return;
            } else {
                Toast.makeText(context, "Submit succeeded!", Toast.LENGTH_LONG).show();
                if (this.getActivity() != null) {
                    DashboardFeatureApi.Companion.getApi().goToMenu(this.getActivity(), NavDrawerEnum.SACalendar);
                }
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        // Only the visible page moves the header. Math.max stops the header at
        // mMinHeaderTranslation however far the list scrolls.
        if (pager.getCurrentItem() == pagePosition) {
            int scrollY = getScrollY(view);
            ViewCompat.setTranslationY(mHeader, Math.max(-scrollY, mMinHeaderTranslation));
        }
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {

    }

    @Override
    public void onScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition) {
        if (pager.getCurrentItem() == pagePosition) {
            ViewCompat.setTranslationY(mHeader, Math.max(-view.getScrollY(), mMinHeaderTranslation));
        }
    }

    /**
     * Works out scroll distance from the first visible child. It treats every row as having that
     * child's height and adds the header height once the first row is off screen. For example,
     * first position 2, child height 100, top -30 and header 300 give 30 + 200 + 300 = 530. With
     * no children it returns 0.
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

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    /**
     * A cached value of 0 means the height has not been resolved yet, so the theme attribute is
     * read once and converted to pixels.
     */
    private int getActionBarHeight() {
        if (mActionBarHeight != 0) {
            return mActionBarHeight;
        }
        getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, mTypedValue, true);
        mActionBarHeight = TypedValue.complexToDimensionPixelSize(mTypedValue.data, getResources().getDisplayMetrics());

        return mActionBarHeight;
    }

    /**
     * Collects one message per problem instead of stopping at the first. A field counts as missing
     * when it is null, empty or only whitespace. Each bad email or phone entry adds its own line,
     * so two blank emails give two lines. Any message shows an error dialog and returns false.
     */
    private boolean validateFields() {
        StringBuilder sb = new StringBuilder();

        // build string
        if (StringUtils.isEmpty(this.profileModel.firstName) || StringUtils.isWhitespace(this.profileModel.firstName)) {
            sb.append("First name is required.\n");
        }
        if (StringUtils.isEmpty(this.profileModel.lastName) || StringUtils.isWhitespace(this.profileModel.lastName)) {
            sb.append("Last name is required.\n");
        }
        if (StringUtils.isEmpty(this.profileModel.studentId) || StringUtils.isWhitespace(this.profileModel.studentId)) {
            sb.append("Student ID is required.\n");
        }
        IterableUtils.forEach(this.profileModel.emails, (e) -> {
            if(StringUtils.isEmpty(e.email) || StringUtils.isWhitespace(e.email)) {
                sb.append("Email address is required.\n");
            } else if (!CommonUtils.isValidEmail(e.email)) {
                sb.append("Please correct email address.\n");
            }
        });
        IterableUtils.forEach(this.profileModel.phones, (e) -> {
            if(StringUtils.isEmpty(e.number) || StringUtils.isWhitespace(e.number)) {
                sb.append("Phone number is required.\n");
            } else if (!CommonUtils.isValidPhone(e.number)) {
                sb.append("Please correct phone number.\n");
            }
        });

        // early quit
        if(!StringUtils.isEmpty(sb.toString()) && !StringUtils.isWhitespace(sb.toString())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder
                .setTitle("Errors")
                .setMessage(sb.toString())
                .setNeutralButton(
                    "Ok",
                    (dialog, which) -> {
                        // Hides the progress view when this dialog is dismissed with its button.
                        showProgress(false);
                    })
                .create()
                .show();
            return false;
        }

        return true;
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private JsonObject createPost() {
        // Copies the loaded fields into a new edit model that also carries the session hash and
        // sport id. The three lists are new, but they hold the same element objects as
        // profileModel. The result is converted to a JSON tree through Gson.
        Gson gson = new Gson();

        MyProfileModels.EditProfileModel edit = new MyProfileModels.EditProfileModel();
        edit.profileInfo = new MyProfileModels.ProfileInfoDataModel();
        edit.profileInfo.phones = new ArrayList<>();
        edit.profileInfo.emails = new ArrayList<>();
        edit.profileInfo.addresses = new ArrayList<>();
        
        edit.sessionHash = this.sessionHash;
        edit.sportId = this.sportId;

        edit.profileInfo.userId = this.profileModel.userId;
        edit.profileInfo.jfDataId = this.profileModel.jfDataId;
        edit.profileInfo.firstName = this.profileModel.firstName;
        edit.profileInfo.middleName = this.profileModel.middleName;
        edit.profileInfo.lastName = this.profileModel.lastName;
        edit.profileInfo.studentId = this.profileModel.studentId;
        edit.profileInfo.secondaryId = this.profileModel.secondaryId;
        edit.profileInfo.eligibilityId = this.profileModel.eligibilityId;
        edit.profileInfo.ethnicCode = this.profileModel.ethnicCode;
        edit.profileInfo.dateOfBirth = this.profileModel.dateOfBirth;
        edit.profileInfo.hsGradDate = this.profileModel.hsGradDate;

        edit.profileInfo.internationalStudent = this.profileModel.internationalStudent;
        edit.profileInfo.onCampus = this.profileModel.onCampus;
        edit.profileInfo.institutionId = this.profileModel.institutionId;

        edit.profileInfo.phones.addAll(this.profileModel.phones);
        edit.profileInfo.addresses.addAll(this.profileModel.addresses);
        edit.profileInfo.emails.addAll(this.profileModel.emails);

        edit.profileInfo.receiveWorkflowNotification = this.profileModel.receiveWorkflowNotification;

        return (JsonObject) (new JsonParser()).parse(gson.toJson(edit));
    }


    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The count is taken from this array, so getItem is only asked for positions 0 and 1.
         */
        private final String[] TITLES = {"Basic Info", "ContactEntity Info"};

        private ScrollTabHolder mListener;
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
         * Creates the fragment for a position, records it in the registry that load uses to reach
         * the tabs, and attaches the scroll listener if one has been set.
         */
        @Override
        public Fragment getItem(int position) {
            ScrollTabHolderFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyProfileBasicInfoCardFragment.newInstance(position);
                    break;
                case 1:
                    fragment = MyProfileContactInfoCardFragment.newInstance(position);
                    break;
            }

            mScrollTabHolders.put(position, fragment);
            if (mListener != null) {
                if (fragment != null) {
                    fragment.setScrollTabHolder(mListener);
                }
            }
            return fragment;
        }

        public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
            return mScrollTabHolders;
        }

        /**
         * POSITION_NONE makes the ViewPager treat every existing page as gone whenever the
         * adapter's data set changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Implemented by a tab that needs the profile model once loading succeeds.
     */
    public interface OnProfileLoadListener {
        void loadComplete(MyProfileModels.ProfileInfoDataModel model);
    }
}
