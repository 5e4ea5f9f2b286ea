/*
 * Loads the signed-in user's profile and shows it in two tabs, "Basic Info" and "Contact Info",
 * under a header that slides up as the current tab scrolls. The request with the session key and
 * sport id is built when the view is created, and the load starts at the same time. When the load
 * succeeds, the profile is stored and passed to each registered tab that implements
 * ProfileDataListener. A Save menu item is added only if editing is allowed. Saving reads the same
 * shared profile object. It checks the required and contact fields, copies the fields into an
 * update request and posts it. On success it opens the calendar screen.
 */
package profile.cards;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.util.CommonUtils;
import app.util.KeyboardUtils;

import com.astuetz.PagerSlidingTabStrip;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import android.util.SparseArray;

import app.dashboard.DashboardFeatureApi;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import app.form.MenuItemType;

import app.profile.data.ProfileModels;

import java.util.ArrayList;

import jumpforward.feature.fenrovan.R;
import jumpforward.foundation.network.data.BaseModels;

import base.BaseFragment;
import app.base.OnHeaderScrollListener;

import androidx.core.view.MenuProvider;
import com.nineoldandroids.view.ViewHelper;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import session.SessionStore;

public class ProfileFragment extends Fragment implements OnHeaderScrollListener {

    private ProfilePagerAdapter tabsAdapter;
    private ViewPager2 pager;
    private String sessionKey;
    /**
     * Holds the session key and sport id. It is sent as the body of the profile load.
     */
    private JsonObject request;
    private View progressView;
    /**
     * Tracks the profile load request, despite its name. It keeps a second load from starting
     * while one is still pending.
     */
    private RequestTask saveTask;
    private ProfileModels.ProfileData profile;
    private ProfileFragment self = this;
    private int sportId;
    private View headerView;
    /**
     * Reused for each theme lookup so no new TypedValue is allocated.
     */
    private final TypedValue typedValue = new TypedValue();
    private int actionBarHeight;
    private int headerOffset;
    /**
     * A negative limit for the header's Y translation. The header can rise by its own height minus
     * the action bar height, so the action bar's height of it stays visible.
     */
    private int minHeaderTranslation;
    /**
     * Tracks the profile update request so that a second save does not start while one is still
     * pending.
     */
    private RequestTask updateTask;
    private ProfileDataListener dataListener;

    private int getActionBarHeight() {
        // A cached value of 0 means it has not been resolved yet.
        if (actionBarHeight != 0)
            return actionBarHeight;

        requireActivity()
                .getTheme()
                .resolveAttribute(android.R.attr.actionBarSize, typedValue, true);

        // Converts the theme's actionBarSize dimension to pixels for this display.
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * Estimates how far a list has scrolled, assuming every row is as tall as the top visible row.
     * Once row 0 is out of view, headerOffset is added. For example, with first visible position
     * 3, top -20, row height 100 and headerOffset 200, the result is 20 + 300 + 200 = 520.
     */
    private int getScrollOffset(AbsListView view) {
        View topChild = view.getChildAt(0);
        if (topChild == null)
            return 0;

        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = topChild.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = headerOffset;
        }

        return -top + firstVisiblePosition * topChild.getHeight() + headerHeight;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int listPosition) {
        // Only the tab being shown moves the header, so scrolling in the offscreen tab is ignored.
        if (pager.getCurrentItem() == listPosition) {
            int scrollYValue = getScrollOffset(view);
            // Moves the header up by the scroll distance, but never past minHeaderTranslation.
            // With a 600 px header and a 168 px action bar the limit is -432. A scroll of 100
            // gives -100, and a scroll of 900 gives -432.
            int newTranslation = Math.max(-scrollYValue, minHeaderTranslation);
            ViewHelper.setTranslationY(headerView, newTranslation);
        }
    }

    @Override
    public void onScrollPositionChanged(int position, int offset) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY, int listPosition) {
        if (pager.getCurrentItem() == listPosition) {
            // Same clamp as the list case, using the ScrollView's exact scroll position.
            int newTranslation = Math.max(-scrollView.getScrollY(), minHeaderTranslation);
            ViewHelper.setTranslationY(headerView, newTranslation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sa_profile, container, false);

        progressView = view.findViewById(R.id.myProfileProgress);
        headerView = view.findViewById(R.id.header);

        SessionStore session = SessionStore.instance;
        sessionKey = session.getSessionHashKey();
        sportId = session.getSportId();

        // Prepare request
        request = new JsonObject();
        request.addProperty("SessionHashKey", sessionKey);
        request.addProperty("SportID", sportId);

        // headerHeight and headerOffset are both read from the same header height dimension.
        int headerHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.profile_header_height);
        headerOffset = getActivity().getResources().getDimensionPixelSize(R.dimen.profile_header_height);
        minHeaderTranslation = -headerHeight + getActionBarHeight();

        PagerSlidingTabStrip tabStrip = view.findViewById(R.id.tabs);
        pager = view.findViewById(R.id.pager);
        // With only two tabs, a limit of 2 keeps both tab fragments created. This lets both be
        // registered to receive the loaded profile.
        pager.setOffscreenPageLimit(2);
        tabsAdapter = new ProfilePagerAdapter(getChildFragmentManager(), getLifecycle());
        // Must be set before the pager creates fragments, because the adapter only passes the
        // listener to fragments it creates afterwards.
        tabsAdapter.setScrollListener(this);
        tabStrip.setShouldExpand(true);
        tabStrip.setUnderlineColor(KeyboardUtils.getColor(requireContext(), R.color.JFBlue));
        tabStrip.setIndicatorColor(KeyboardUtils.getColor(requireContext(), R.color.JFBlue));
        tabStrip.delegatePageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };
        pager.setAdapter(tabsAdapter);
        tabStrip.setViewPager(pager);

        // Starts the load only after the request, header limits and pager are all set up.
        fetchProfile();

        return view;
    }

    private void onProfileLoaded(Context context, Exception error, ProfileModels.ProfileResponse response) {
        // The spinner is hidden on every outcome, including errors.
        showProgress(false);

        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        // A missing response and a response marked unsuccessful both show the same offline message
        // as a network error.
        if (response == null || !response.successInfo.success) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        profile = response.data;
        // Hand the loaded profile to every tab that displays it
        SparseArray<OnHeaderScrollListener> fragments = tabsAdapter.getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            OnHeaderScrollListener fragment = fragments.valueAt(i);
            if (!(fragment instanceof ProfileDataListener))
                continue;

            ((ProfileDataListener) fragment).onProfileUpdated(profile);
        }

        // A view is needed here because the menu provider is bound to the view's lifecycle owner.
        if (profile.saEditProfileAllowed && getView() != null) {
            addSaveMenu();
        }
    }

    private void onProfileSubmitted(Context context, Exception error, JsonObject request) {
        showProgress(false);
        if (error != null) {
            Toast.makeText(context, "Error submitting profile", Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(context, "Submit succeeded!", Toast.LENGTH_LONG).show();

        // Navigation happens only while the fragment is still attached to an activity.
        if (getActivity() != null) {
            DashboardFeatureApi.Companion.getApi().navigate(getActivity(), MenuItemType.SACalendar);
        }
    }

    private void addSaveMenu() {
        requireActivity().addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@androidx.annotation.NonNull Menu menu, @androidx.annotation.NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_save_fragment, menu);
            }

            @Override
            public boolean onMenuItemSelected(@androidx.annotation.NonNull MenuItem item) {
                if (item.getItemId() == R.id.action_save_profile) {
                    submitFromMenu(ProfileFragment.this, getActivity());
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    private void fetchProfile() {
        // A new load starts only when none has run yet or the last one has finished or was
        // cancelled.
        if (saveTask == null || saveTask.isDone() || saveTask.isCancelled()) {
            final Context context = requireContext();
            showProgress(true);
            saveTask = new ApiHelper()
                    .execute(context,
                            new JsonBodyRequest<>("https://mobile.service.example/Account/GetUserProfile",
                                    request,
                                    ProfileModels.ProfileResponse.class),
                            (error, response) -> onProfileLoaded(context, error, response));
        }
    }

    private void showProgress(boolean shouldShow) {
        progressView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void submitProfile(Context context) {
        // Progress is shown before the guards below. If an update is already running, that
        // update's callback hides it. If validation fails, the error dialog hides it when closed.
        showProgress(true);

        // While an update is pending, a tap does nothing more. The pending update's callback hides
        // the spinner.
        if (updateTask != null && !updateTask.isDone() && !updateTask.isCancelled()) {
            return;
        }

        if (!validateProfile()) {
            return;
        }

        // Built fresh from the current profile on each save, separate from the load request field.
        JsonObject request = buildRequest();
        updateTask = new ApiHelper()
                .execute(context,
                        new JsonBodyRequest<>(
                                "https://mobile.service.example/Account/UpdateUserProfile",
                                request,
                                JsonObject.class),
                        (error, response) -> onProfileSubmitted(context, error, response));
    }

    /**
     * Collects every error message, one per line, then shows them together in a single dialog.
     * isEmpty catches null and "", and isWhitespace catches blank text. For example, a missing
     * last name and one bad email give "Last name is required.\nPlease correct email address.\n".
     * Each email and phone adds at most one message.
     */
    private boolean validateProfile() {
        StringBuilder sb = new StringBuilder();

        if (StringUtils.isEmpty(profile.firstName) || StringUtils.isWhitespace(profile.firstName))
            sb.append("First name is required.").append("\n");

        if (StringUtils.isEmpty(profile.lastName) || StringUtils.isWhitespace(profile.lastName))
            sb.append("Last name is required.").append("\n");

        if (StringUtils.isEmpty(profile.studentId) || StringUtils.isWhitespace(profile.studentId))
            sb.append("Student ID is required.").append("\n");

        IterableUtils.forEach(profile.emails, email -> validateEmail(sb, email));
        IterableUtils.forEach(profile.phones, phone -> validatePhone(sb, phone));

        // Each message ends with a newline, so any non-blank text means at least one check failed.
        if (!StringUtils.isEmpty(sb.toString()) && !StringUtils.isWhitespace(sb.toString())) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Errors")
                    .setMessage(sb.toString())
                    .setNeutralButton("Ok", (dialog, which) -> onErrorDialogOk(dialog, which))
                    .setOnCancelListener(dialog -> showProgress(false))
                    .create();
            alertDialog.show();
            return false;
        }

        return true;
    }

    private void onErrorDialogOk(DialogInterface dialog, int which) {
        showProgress(false);
    }

    /**
     * Lets the menu callback start a save on the given fragment using the activity as the context.
     */
    static void submitFromMenu(ProfileFragment fragment, Context context) {
        fragment.submitProfile(context);
    }

    /**
     * Copies the editable fields and the three contact lists into a new ProfileData inside a
     * SessionRequest with the session key and sport id. It then turns the result into JSON with
     * Gson and parses it back into a JsonObject. The body's field names therefore follow the
     * models' Gson mapping. Fields that are not copied keep their defaults in the new object.
     */
    private JsonObject buildRequest() {
        Gson converter = new Gson();
        ProfileModels.SessionRequest request = new ProfileModels.SessionRequest();
        request.profile = new ProfileModels.ProfileData();
        request.profile.phones = new ArrayList<>();
        request.profile.emails = new ArrayList<>();
        request.profile.addresses = new ArrayList<>();

        request.sessionHashKey = sessionKey;
        request.sportId = sportId;
        request.profile.userId = profile.userId;
        request.profile.jfDataId = profile.jfDataId;
        request.profile.firstName = profile.firstName;
        request.profile.middleName = profile.middleName;
        request.profile.lastName = profile.lastName;
        request.profile.studentId = profile.studentId;
        request.profile.secondaryId = profile.secondaryId;
        request.profile.eligibilityId = profile.eligibilityId;
        request.profile.ethnicCode = profile.ethnicCode;
        request.profile.dateOfBirth = profile.dateOfBirth;
        request.profile.hsGradDate = profile.hsGradDate;
        request.profile.internationalStudent = profile.internationalStudent;
        request.profile.onCampus = profile.onCampus;
        request.profile.institutionId = profile.institutionId;
        // The contact lists are copied into new lists, so the request does not share list objects
        // with the displayed profile.
        request.profile.phones.addAll(profile.phones);
        request.profile.addresses.addAll(profile.addresses);
        request.profile.emails.addAll(profile.emails);
        request.profile.receiveWorkflowNotification = profile.receiveWorkflowNotification;

        String json = converter.toJson(request);
        return (JsonObject) JsonParser.parseString(json);
    }

    /**
     * An address that is empty or blank gets only the "required" message, and the format check
     * runs only on non-blank addresses.
     */
    private static void validateEmail(StringBuilder sb, BaseModels.EmailAddress email) {
        if (StringUtils.isEmpty(email.address) || StringUtils.isWhitespace(email.address)) {
            sb.append("Email address is required.").append("\n");
            return;
        }

        if (!CommonUtils.isValidEmail(email.address)) {
            sb.append("Please correct email address.").append("\n");
            return;
        }
    }

    /**
     * Works the same way as validateEmail: a blank number gets the "required" message, otherwise
     * its format is checked.
     */
    private static void validatePhone(StringBuilder sb, BaseModels.PhoneNumber phone) {
        if (StringUtils.isEmpty(phone.number) || StringUtils.isWhitespace(phone.number)) {
            sb.append("Phone number is required.").append("\n");
            return;
        }

        if (!CommonUtils.isValidPhone(phone.number)) {
            sb.append("Please correct phone number.").append("\n");
            return;
        }
    }

    /**
     * Creates the two tab fragments by position and records each one in a registry keyed by
     * position. It also passes the header scroll listener to each one. Titles come from
     * TAB_TITLES, so the array length sets the tab count, and the positions handled in
     * createFragment must match it.
     */
    public static class ProfilePagerAdapter extends FragmentStateAdapter implements PagerSlidingTabStrip.PageTitleProvider {
        private final String[] TAB_TITLES = new String[]{"Basic Info", "Contact Info"};
        private final SparseArray<OnHeaderScrollListener> fragmentRegistry;
        private OnHeaderScrollListener listener;

        public ProfilePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
            fragmentRegistry = new SparseArray<>();
        }

        @Override
        public @androidx.annotation.NonNull
        Fragment createFragment(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = BasicInfoFragment.newInstance(position);
                    break;
                case 1:
                    fragment = ContactInfoFragment.newInstance(position);
                    break;
            }

            // A fragment recreated for a position replaces the earlier entry. The profile loader
            // and the scroll reports use this registry.
            fragmentRegistry.put(position, fragment);
            // Only fragments created after setScrollListener get the listener.
            if (listener != null && fragment != null) {
                fragment.setListener(listener);
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            return TAB_TITLES.length;
        }

        @Override
        public String getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        public void setScrollListener(OnHeaderScrollListener listener) {
            this.listener = listener;
        }

        /**
         * Returns the live registry, not a copy, so callers see fragments added later.
         */
        public SparseArray<OnHeaderScrollListener> getFragments() {
            return fragmentRegistry;
        }
    }

    /**
     * Tab fragments implement this to receive the profile after each successful load.
     */
    public interface ProfileDataListener {
        void onProfileUpdated(ProfileModels.ProfileData profile);
    }
}
