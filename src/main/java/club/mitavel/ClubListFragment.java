/*
 * Shows a paged, pull-to-refresh list of clubs for the session's sport. It fetches one page at a
 * time from a JSON endpoint and appends each page to the adapter. Page 1 is requested when the
 * view is created and again on every reload; reaching the end of the list requests the next page
 * while the stored paging info says more pages exist. A generation counter and the single
 * in-flight task field together drop responses that belong to requests made before a reload. The
 * filter menu item opens a screen whose OK result triggers a reload, the search item opens a
 * search screen, and tapping a club opens its profile.
 */
package club.mitavel;

import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import featureapi.ZenteZoFeatureApi;

import app.dialog.IconGlyph;

import jumpforward.feature.coach.R;
import jumpforward.foundation.network.data.BaseModels;

import androidx.core.view.MenuProvider;

import app.model.prospect.ClubModels;

import org.apache.commons.lang3.StringUtils;

import app.params.MainClubProfileParam;

import com.google.gson.JsonObject;

import session.SessionStore;

import androidx.activity.result.ActivityResultLauncher;

import androidx.annotation.NonNull;

public class ClubListFragment extends Fragment {

    private SwipeRefreshLayout swipeRefresh;
    private ArrayAdapter<ClubModels.Club> clubsAdapter;
    /**
     * Null until a page arrives and again after a reload; while it is null, onScroll requests
     * nothing.
     */
    private BaseModels.Paging2 pagingInfo;
    private View footerListProgress;
    private TextView footerDetails;
    /**
     * Task of the request last started, which getPageOfClubs checks to refuse a second concurrent
     * request.
     */
    private RequestTask details;
    private int sportsId;
    private String sessionHashKey;
    private ShimmerTextView tvFilterDescription;
    /**
     * Created on the first non-blank filter description and cancelled in onDestroyView.
     */
    private Shimmer shimmer;
    /**
     * Incremented on each reload; a response is delivered only if this still equals the value
     * captured when its request was made.
     */
    private int reloadGeneration;

    private ActivityResultLauncher<Intent> activityLauncher;

    /**
     * AndroidX allows registerForActivityResult only before the fragment is started, which is why
     * onCreateView calls this.
     */
    private void registerActivityLauncher() {
        activityLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    /**
     * Any other result code, such as a cancelled filter screen, leaves the list as it is.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Refresh the results when the result is OK
            reloadClubsPage();
        }
    }

    /**
     * Both the footer spinner and the pull indicator are cleared first, so they stop on failure
     * too. A transport error, a null response and a response flagged unsuccessful all show the
     * same offline toast and leave the rows and paging info unchanged.
     */
    private void findClubsCallback(Context context, Exception error, ClubModels.ClubResponse response) {
        setFooterLoadingVisibility(false);
        swipeRefresh.setRefreshing(false);

        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        if (response == null || !response.successInfo.success) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }

        // Appends rather than replaces; reloadClubsPage empties the adapter beforehand, so page 1
        // lands in an empty list.
        clubsAdapter.addAll(response.data.clubs);
        pagingInfo = response.data.paging;

        // The count is the adapter total after appending. For example, two pages of 20 against a
        // total of 53 read "40 Club(s) out of 53".
        footerDetails.setText(String.format("%s Club(s) out of %s", clubsAdapter.getCount(), pagingInfo.totalCount));

        // Null, empty or whitespace-only descriptions hide the banner.
        if (StringUtils.isEmpty(response.data.filterDescription) || StringUtils.isWhitespace(response.data.filterDescription)) {
            tvFilterDescription.setVisibility(View.GONE);
        } else {
            tvFilterDescription.setVisibility(View.VISIBLE);
            tvFilterDescription.setText(String.format("FILTER ON: %s", response.data.filterDescription));
            // The Shimmer animation is started only once; later pages only change the text of the
            // view already animating.
            if (shimmer == null) {
                shimmer = new Shimmer();
                shimmer.start(tvFilterDescription);
            }
        }
    }

    private void startRefreshIndicatorHandlerMethod() {
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Posted to the view's message queue, so the indicator turns on after the current UI-thread
     * work, such as onCreateView, has finished.
     */
    private void startRefreshIndicator() {
        swipeRefresh.post(this::startRefreshIndicatorHandlerMethod);
    }

    /**
     * At most one request is in flight. A page call made while the previous task is still running is
     * dropped, not queued, which absorbs the repeated onScroll calls at the end of the list. A reload
     * discards the running task first, and its response is then ignored.
     */
    private void getPageOfClubs(Context context, int page) {
        if (details != null && !details.isDone() && !details.isCancelled()) {
            return;
        }
        JsonObject params = new JsonObject();
        // Pages are 1-based: the first request sends 1, and each later one sends currentPage + 1.
        params.addProperty("Page", page);
        params.addProperty("SessionHashKey", sessionHashKey);
        params.addProperty("SportID", sportsId);
        final int generation = reloadGeneration;
        details = new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.example/Clubs/GetClubsPage", params, ClubModels.ClubResponse.class),
                (error,result) -> {
                    if (generation == reloadGeneration) {
                        findClubsCallback(context, error,result);
                    }
                });
    }

    /**
     * The generation is bumped and details nulled before the new request. Because of that, the
     * in-flight guard in getPageOfClubs lets the fresh page-1 request through even while an old
     * task still runs.
     */
    private void reloadClubsPage() {
        footerDetails.setText("");
        setFooterLoadingVisibility(false);
        pagingInfo = null;
        reloadGeneration++;
        details = null;
        startRefreshIndicator();
        // Clearing before the request keeps old rows from mixing with the new first page.
        clubsAdapter.clear();
        FragmentActivity activity = getActivity();
        getPageOfClubs(activity, 1);
    }

    private void setupMenu() {
        // Registered against the view lifecycle owner at RESUMED, so the items are present only
        // while the view is resumed and are removed when it is destroyed.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_main_fragment, menu);
                MenuItem searchItem = menu.findItem(R.id.action_search);
                searchItem.setIcon(new IconDrawable(getContext(), IconGlyph.ic_search)
                        .actionBarSize().colorRes(android.R.color.white));
                MenuItem filterItem = menu.findItem(R.id.action_filter);
                filterItem.setIcon(new IconDrawable(getContext(), IconGlyph.ic_filter)
                        .actionBarSize().colorRes(android.R.color.white));
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                // While detached, the item is reported as unhandled.
                if (getActivity() == null) {
                    return false;
                }

                if (id == R.id.action_filter) {
                    Intent intent = ZenteZoFeatureApi.Companion.getApi()
                            .createRequestIntent(getActivity(), 3);
                    // Uses the registered launcher so that an OK result reaches
                    // handleActivityResult and reloads the list; the search screen below is opened
                    // without a result.
                    activityLauncher.launch(intent);
                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                    return true;
                }

                if (id == R.id.action_search) {
                    ZenteZoFeatureApi.Companion.getApi().navigateTo(getActivity(), 3);
                    return true;
                }
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    private void setFooterLoadingVisibility(boolean state) {
        footerListProgress.setVisibility(state ? View.VISIBLE : View.GONE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Session values are read once per view creation, and every request from this view uses
        // them.
        sessionHashKey = SessionStore.INSTANCE.getSessionHashKey();
        sportsId = SessionStore.INSTANCE.getSportId();

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main_list, container, false);

        setupMenu();
        registerActivityLauncher();

        swipeRefresh = rootView.findViewById(R.id.srl_main);
        swipeRefresh.setOnRefreshListener(
                () -> reloadClubsPage()
        );

        swipeRefresh.setColorSchemeResources(R.color.JFBlue,
                R.color.JFHeadshotGray,
                R.color.JFBlack,
                R.color.JFWhite);

        tvFilterDescription = rootView.findViewById(R.id.filter_description);

        clubsAdapter = new ClubListAdapter(requireActivity(), R.layout.clubs_list_item);
        ListView mainListView = rootView.findViewById(R.id.lv_main);

        // Inflated with no parent; the ListView supplies layout params when it adds the footer.
        View listFooter = inflater.inflate(R.layout.list_item_footer, null);

        footerDetails = listFooter.findViewById(R.id.footerListDetails);
        footerListProgress = listFooter.findViewById(R.id.footerListProgress);

        // Added with isSelectable false, so tapping the footer does not reach the item click
        // listener.
        mainListView.addFooterView(listFooter, null, false);
        mainListView.setAdapter(clubsAdapter);
        mainListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page once the end of the list is visible
                if (firstVisibleItem + visibleItemCount == totalItemCount && pagingInfo != null &&
                        pagingInfo.currentPage < pagingInfo.totalPages) {
                    // The condition holds when first visible plus visible count equals the total,
                    // which includes the footer. For example, 30 + 10 == 40. It keeps holding on
                    // every scroll event until the page arrives.
                    setFooterLoadingVisibility(true);
                    getPageOfClubs(getActivity(), pagingInfo.currentPage + 1);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // We don't care about these scroll state changes.
            }
        });
        mainListView.setOnItemClickListener(new ClubItemClickListener());

        FragmentActivity activity = getActivity();
        // Page 1 is requested and the indicator shown. A reload started before this response
        // replaces it.
        getPageOfClubs(activity, 1);
        startRefreshIndicator();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the animation for the view being destroyed and clears it, so a recreated view
        // starts a new Shimmer on its own text view.
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
        }
        super.onDestroyView();
    }

    private class ClubItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final ClubModels.Club item = (ClubModels.Club) parent.getItemAtPosition(position);

            // Code and state are joined with a comma when both are non-blank; otherwise whichever
            // one is non-blank is used, or an empty string if neither is. For example, "A1" with a
            // blank state gives "A1".
            String description;
            if ((!StringUtils.isEmpty(item.clubCode)
                    && !StringUtils.isWhitespace(item.clubCode))
                    && (!StringUtils.isEmpty(item.clubState)
                    && !StringUtils.isWhitespace(item.clubState))) {
                description = String.format("%s, %s", item.clubCode, item.clubState);
            } else if (!StringUtils.isEmpty(item.clubCode)
                    && !StringUtils.isWhitespace(item.clubCode)) {
                description = String.format("%s", item.clubCode);
            } else if (!StringUtils.isEmpty(item.clubState)
                    && !StringUtils.isWhitespace(item.clubState)) {
                description = String.format("%s", item.clubState);
            } else {
                description = "";
            }
            // The profile is opened with the club's id, name, team name and this description.
            MainClubProfileParam profileParam = new MainClubProfileParam(item.clubId, item.clubName, item.clubTeamName, description);
            ZenteZoFeatureApi.Companion.getApi().launchSettings(requireActivity(), profileParam);
        }
    }
}
