/*
 * Shows a paged list of schools fetched with the session key and sport id, appending each page to
 * a SchoolsAdapter as the user scrolls to the footer. requestSchools sends one page request at a
 * time and passes its result to onSchoolsLoaded, which appends rows, stores the paging info and
 * shows any filter description. reloadSchools clears the rows, paging and request, then starts
 * again at page 1; a swipe refresh or an OK result from the filter screen triggers it. The menu
 * opens the nearby, filter and search screens, and tapping a row hands that school to the feature
 * API.
 */
package coach.schools.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import featureapi.ZenteZoFeatureApi;

import app.dialog.IconGlyph;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.ui.schools.views.NearbySchoolsActivity;
import jumpforward.foundation.network.data.BaseModels;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.view.MenuProvider;

import app.model.prospect.SchoolModels;

import org.apache.commons.lang3.StringUtils;

import app.params.MainSchoolProfileParam;

import com.google.gson.JsonObject;

import session.SessionStore;

import app.util.AddressUtils;

public class SchoolsFragment extends Fragment {

    /**
     * The page request in flight; requestSchools checks it to allow one request at a time, and the
     * callback compares against it to drop replaced requests.
     */
    private RequestTask request;
    private ArrayAdapter<SchoolModels.School2> adapter;
    private int sportId;
    private String sessionKey;
    private TextView footerDetails;
    private ShimmerTextView filterDescription;
    private Shimmer shimmer;
    private SwipeRefreshLayout refreshLayout;
    private View footerProgress;
    /**
     * Paging info from the last loaded page; null before the first page arrives and after a
     * reload, which keeps the scroll listener from asking for more.
     */
    private BaseModels.Paging2 pageInfo;
    private ActivityResultLauncher<Intent> activityLauncher;
    /**
     * True when the last response carried a non-blank filter description; sent to the nearby
     * screen.
     */
    private boolean filtered = false;

    private void registerActivityLauncher(){
        // Registered from onCreateView, before the fragment is started, as the AndroidX result API
        // requires; the filter menu item launches through it.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                handleLocationResult(result));
    }

    private void handleLocationResult(ActivityResult result) {
        // Only an OK result reloads from page 1; a cancelled screen leaves the current rows in
        // place.
        if (result.getResultCode() == Activity.RESULT_OK) {
            reloadSchools();
        }
    }

    private void onSchoolsLoaded(final Context context, final Exception error, final SchoolModels.SchoolResponse response) {
        // Both indicators are hidden before any check, so they stop on failure too.
        setFooterVisible(false);
        refreshLayout.setRefreshing(false);

        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        // A missing or unsuccessful response is reported like a network error, and the list keeps
        // the rows it already has.
        if (response == null || !response.status.success) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        // Rows are appended, not replaced: after two pages of 20 schools with 57 in total the
        // footer reads "40 School(s) out of 57".
        adapter.addAll(response.data.schools);

        pageInfo = response.data.paging;
        footerDetails.setText(String.format("%s School(s) out of %s", adapter.getCount(), pageInfo.totalCount));

        if(StringUtils.isEmpty(response.data.filterDescription) || StringUtils.isWhitespace(response.data.filterDescription)) {
            filtered = false;
            filterDescription.setVisibility(View.GONE);
        }
        else {
            filtered = true;
            filterDescription.setVisibility(View.VISIBLE);
            filterDescription.setText(String.format("FILTER ON: %s", response.data.filterDescription));

            // Created and started only while the field is null, so later pages don't start a
            // second animation.
            if (shimmer == null) {
                shimmer = new Shimmer();
                shimmer.start(filterDescription);
            }
        }
    }



    private void showRefreshIndicator() {
        refreshLayout.setRefreshing(true);
    }


    private void showRefreshIndicatorAgain() { refreshLayout.setRefreshing(true); }

    private void requestSchools(final Context context, int pageNumber) {
        // While a request runs, a new one is refused and the asked page is dropped, so repeated
        // scroll callbacks can't load the same page twice.
        if (request != null && !request.isDone() && !request.isCancelled()) {
            return;
        }

        JsonObject params = new JsonObject();
        params.addProperty("Page", pageNumber);
        params.addProperty("SessionHashKey", sessionKey);
        params.addProperty("SportID", sportId);

        JsonBodyRequest<SchoolModels.SchoolResponse> schoolRequest = new JsonBodyRequest<SchoolModels.SchoolResponse>("https://mobile.coachapp.example/Schools/GetSchoolsPage", params, SchoolModels.SchoolResponse.class);
        // A one-element array gives the callback a final slot holding this request once execute
        // returns, so it can be compared with the request field.
        final RequestTask[] task = new RequestTask[1];
        task[0] = request = new ApiHelper().execute(context, schoolRequest,
                (error, response) -> {
                    // Results of a request that a reload has replaced are ignored.
                    if (task[0] == request) {
                        onSchoolsLoaded(context, error, response);
                    }
                });
    }



    private void reloadSchools() {
        footerDetails.setText("");
        setFooterVisible(false);
        // Clearing pageInfo stops the scroll listener from requesting pages of the old list until
        // page 1 arrives.
        pageInfo = null;
        refreshLayout.post(() -> showRefreshIndicatorAgain());
        adapter.clear();
        // A page request still running is replaced by the page-1 request.
        request = null;
        // With the field cleared, this call passes the in-flight check even while the old request
        // is still running.
        requestSchools(getActivity(), 1);
    }


    private void setupMenu() {
        // Bound to the view lifecycle at RESUMED, so the items appear only while the view is
        // resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
                                @Override
                                public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                                    menuInflater.inflate(R.menu.menu_school_fragment, menu);

                                    MenuItem searchMenuItem = menu.findItem(R.id.action_search);
                                    searchMenuItem.setIcon(new IconDrawable(getContext(), IconGlyph.ic_search).actionBarSize().colorRes(android.R.color.white));
                                    MenuItem filterMenuItem = menu.findItem(R.id.action_filter);
                                    filterMenuItem.setIcon(new IconDrawable(getContext(), IconGlyph.ic_filter).actionBarSize().colorRes(android.R.color.white));
                                    MenuItem nearbyHSMenuItem = menu.findItem(R.id.action_nearby_hs);
                                    nearbyHSMenuItem.setIcon(new IconDrawable(getContext(), IconGlyph.ic_gps).actionBarSize().colorRes(android.R.color.white));

                                }
                                @Override
                                public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                                    int itemID = menuItem.getItemId();
                                    if (itemID == R.id.action_nearby_hs) {
                                        // With location services on, the nearby screen opens with
                                        // the current filter state as "IsFiltered"; otherwise a
                                        // dialog offers the system location settings.
                                        if (AddressUtils.isLocationEnabled(requireActivity())) {
                                            Intent intent = new Intent(getActivity(), NearbySchoolsActivity.class);
                                            intent.putExtra("IsFiltered", filtered);
                                            startActivity(intent);
                                        } else {
                                            //prompt user to enable location services
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                                            dialog.setMessage("Location Services are currently disabled. Please enable them in the Settings to use this feature.");
                                            dialog.setPositiveButton("Go to Settings", (paramDialogInterface, paramInt) -> openLocationSettings(paramDialogInterface, paramInt));
                                            dialog.setNegativeButton("Cancel", (paramDialogInterface, paramInt) -> doNothing(paramDialogInterface, paramInt));
                                            dialog.show();
                                        }

                                    }
                                    else if(itemID == R.id.action_filter){
                                        // Launched through activityLauncher so an OK result from
                                        // this screen reloads the list; the pending transition
                                        // sets its slide animations.
                                        Intent filterIntent = ZenteZoFeatureApi.Companion.getApi().createRequestIntent(requireActivity(), 2);
                                        activityLauncher.launch(filterIntent);
                                        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom,R.anim.pull_out_to_bottom);
                                    }
                                    else if(itemID == R.id.action_search){
                                        ZenteZoFeatureApi.Companion.getApi().navigateTo(requireActivity(), 2);
                                    } else {
                                        // Unhandled items return false so other menu providers can
                                        // take them.
                                        return false;
                                    }
                                    return true;
                                }

                                private void openLocationSettings(DialogInterface paramDialogInterface, int paramInt) {
                                    // This action string is the value of
                                    // Settings.ACTION_LOCATION_SOURCE_SETTINGS.
                                    Intent viewIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                    startActivity(viewIntent);
                                }

                                private static void doNothing(DialogInterface paramDialogInterface, int paramInt) {}
                            },
                getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }


    private void setFooterVisible(boolean visible) {
        footerProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroyView() {
        // Cancelling stops the filter animation on the view being destroyed; resetting to null
        // lets the next view start its own.
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SessionStore sessionDal = SessionStore.INSTANCE;
        // Read on each view creation and sent with every page request.
        sessionKey = sessionDal.getSessionHashKey();
        sportId = sessionDal.getSportId();

        final View rootView = inflater.inflate(R.layout.fragment_main_list, container, false);

        setupMenu();

        registerActivityLauncher();

        refreshLayout = rootView.findViewById(R.id.srl_main);
        refreshLayout.setOnRefreshListener(() -> reloadSchools());
        refreshLayout.setColorSchemeResources(R.color.JFBlue, R.color.JFHeadshotGray, R.color.JFBlack, R.color.JFWhite);
        filterDescription = rootView.findViewById(R.id.filter_description);

        adapter = new SchoolsAdapter(getActivity(), R.layout.schools_list_item);
        final ListView listView = rootView.findViewById(R.id.lv_main);

        // Inflated without a parent because the list adds it as its footer view.
        final View footer = inflater.inflate(R.layout.list_item_footer, null);
        footerDetails = footer.findViewById(R.id.footerListDetails);
        footerProgress = footer.findViewById(R.id.footerListProgress);

        // Added before setAdapter, as older ListView versions require, and not selectable, so it
        // can't be tapped as an item.
        listView.addFooterView(footer, null, false);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the end of the list is visible
                if (firstVisibleItem + visibleItemCount != totalItemCount || pageInfo == null) {
                    return;
                }

                // totalItemCount includes the footer: with 20 schools it is 21, and first 15 plus
                // 6 visible makes 21, so a load is tried. On page 2 of 3 page 3 is requested; on
                // the last page nothing is.
                if (pageInfo.currentPage < pageInfo.totalPages) {
                    setFooterVisible(true);
                    requestSchools(getActivity(), pageInfo.currentPage + 1);
                }
            }
        });

        listView.setOnItemClickListener(new SchoolClickListener());

        requestSchools(getActivity(), 1);

        // Posted so the indicator is set once the layout is attached and laid out.
        refreshLayout.post(() -> showRefreshIndicator());

        return rootView;
    }

    private class SchoolClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            final SchoolModels.School2 school = (SchoolModels.School2) adapterView.getItemAtPosition(i);

            // The location is "city, state", or an empty string when the city is null, empty or
            // whitespace-only.
            String schoolLocation = "";
            if(StringUtils.isEmpty(school.city) || StringUtils.isWhitespace(school.city)) {
                schoolLocation = "";
            }
            else {
                schoolLocation = String.format("%s, %s", school.city, school.state);
            }

            MainSchoolProfileParam param = new MainSchoolProfileParam(school.schoolId, school.name, school.schoolCode,
                    school.county, school.zipCode, schoolLocation);

            // The school's id, name, code, county, zip and location go to launchAction on the
            // feature API together with the current activity.
            ZenteZoFeatureApi.Companion.getApi().launchAction(requireActivity(), param);
        }
    }

}
