/*
 * Shows a paged list of clubs that grows as the user scrolls and can be refreshed or filtered.
 * onCreateView builds the swipe-refresh list with a progress footer and requests page 1. load
 * posts the page number, session hash and sport id as JSON; its callback appends the clubs, stores
 * the paging info, updates the footer count and shows or hides the filter banner. A scroll to the
 * last row asks for the next page. refreshView, run by a swipe or an OK result from the filter
 * screen, empties the list and starts again from page 1. reloadGeneration and the in-flight ApiJob
 * together keep requests from overlapping and keep old pages off a refreshed list.
 */
package jumpforward.feature.coach.clubs;

import active.jfapplicationdata.GlobalAppData;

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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.joanzapata.iconify.IconDrawable;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import jumpforward.feature.coach.R;
import jumpforward.feature.coach.api.model.ClubsModels;
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi;
import jumpforward.feature.zentezo.api.data.MainClubProfileParam;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import app.dialog.IconGlyph;

import org.apache.commons.lang3.StringUtils;

public class ClubsFragment extends Fragment {
    private SwipeRefreshLayout srlClubs;
    private ArrayAdapter<ClubsModels.ClubsModel> clubsAdapter;
    /**
     * Null before the first page arrives and after each refresh; while null, scrolling never asks
     * for another page.
     */
    private BaseModels.PagingModel pagingInfo;

    private String sessionHash;
    private int sportId;

    private ShimmerTextView textFilterDescription;
    private Shimmer shimmer;
    private TextView textListFooter;
    private View mProgressView;

    /**
     * The request in flight; while it is neither done nor cancelled, load returns without sending
     * anything.
     */
    private ApiJob loading;
    /**
     * Bumped by each refresh; a callback whose captured value no longer matches throws its page
     * away.
     */
    private int reloadGeneration;

    public ClubsFragment() {
    }

    @Override
    public void onDestroyView() {
        // Nulling it lets load start a fresh shimmer on the next view, since load only creates one
        // when the field is null.
        if (shimmer != null) {
            shimmer.cancel();
            shimmer = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once per view creation; every later page and refresh reuses these values.
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        View view = inflater.inflate(R.layout.fragment_main_list, container, false);
        setHasOptionsMenu(true);

        srlClubs = view.findViewById(R.id.srl_main);
        srlClubs.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshView();
            }
        });
        srlClubs.setColorSchemeResources(R.color.JFBlue, R.color.JFHeadshotGray, R.color.JFBlack, R.color.JFWhite);
        textFilterDescription = view.findViewById(R.id.filter_description);

        clubsAdapter = new ClubsListAdapter(getActivity(), R.layout.clubs_list_item);

        ListView listViewClubs = view.findViewById(R.id.lv_main);
        View footerView = inflater.inflate(R.layout.list_item_footer, null);
        textListFooter = footerView.findViewById(R.id.footerListDetails);
        mProgressView = footerView.findViewById(R.id.footerListProgress);
        // The footer is not selectable, so taps on the count or spinner never reach the item click
        // listener.
        listViewClubs.addFooterView(footerView, null, false);
        listViewClubs.setAdapter(clubsAdapter);
        listViewClubs.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //do nothing
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so this is true once the footer is on
                // screen. It fires on every scroll callback, but load ignores calls while a
                // request is pending. Example: page 2 of 5 loaded, so page 3 is requested.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                    if (pagingInfo != null && pagingInfo.page < pagingInfo.pages) {
                        showProgress(true);
                        load(getActivity(), pagingInfo.page + 1);
                    }
                }
            }
        });
        listViewClubs.setOnItemClickListener(new ClubItemClickListener());

        load(getActivity(), 1);
        // Posted to the view's queue so the spinner is switched on after the layout is attached,
        // not during inflation.
        srlClubs.post(new Runnable() {
            @Override
            public void run() {
                srlClubs.setRefreshing(true);
            }
        });
        return view;
    }

    private void load(final Context context, int page){
        if(loading != null && !loading.isDone() && !loading.isCancelled()) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Page", page);
        jsonObject.addProperty("SessionHashKey", sessionHash);
        jsonObject.addProperty("SportID", sportId);

        // Captured when the request is sent so the callback can tell whether a refresh has
        // happened since.
        final int generation = reloadGeneration;
        loading = new JsonApiHelper().httpPost(context, new JsonApiRequest<>("https://mobile.clubapp.example/Clubs/GetClubsPage", jsonObject, ClubsModels.Response.class), (e, result) -> {
            // A reload has replaced this request; its page is not shown.
            if (generation != reloadGeneration) return;
            // Both spinners stop on every outcome, error or success, so neither stays on after a
            // failure.
            showProgress(false);
            srlClubs.setRefreshing(false);
            if(e != null){
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                return;
            }
            // A reply whose successInfo is false is reported with the same offline message as a
            // network error.
            if(result == null || !result.successInfo.isSuccess){
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                return;
            }
            // Pages are appended, so the count grows. Example: two pages of 20 with a total of 57
            // show "40 Club(s) out of 57".
            clubsAdapter.addAll(result.data.clubs);
            pagingInfo = result.data.paging;
            textListFooter.setText(String.format("%s Club(s) out of %s", clubsAdapter.getCount(), pagingInfo.total));
            // The banner shows only for text that is not blank. The shimmer starts once and keeps
            // running across later pages and refreshes.
            if(!StringUtils.isEmpty(result.data.filterDescription) && !StringUtils.isWhitespace(result.data.filterDescription)){
                textFilterDescription.setVisibility(View.VISIBLE);
                textFilterDescription.setText(String.format("FILTER ON: %s", result.data.filterDescription));
                if (shimmer == null) {
                    shimmer = new Shimmer();
                    shimmer.start(textFilterDescription);
                }
            } else {
                textFilterDescription.setVisibility(View.GONE);
            }
        });
    }

    private class ClubItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ClubsModels.ClubsModel clubsModel = (ClubsModels.ClubsModel) adapterView.getItemAtPosition(position);
            // Builds "City, State" when both are present, otherwise whichever one is present, else
            // an empty string. Example: city "Austin" with a blank state gives "Austin".
            String locString = (!StringUtils.isEmpty(clubsModel.clubCity) && !StringUtils.isWhitespace(clubsModel.clubCity) && !StringUtils.isEmpty(clubsModel.clubState) && !StringUtils.isWhitespace(clubsModel.clubState))?(String.format("%s, %s", clubsModel.clubCity, clubsModel.clubState)):
                               (!StringUtils.isEmpty(clubsModel.clubCity) && !StringUtils.isWhitespace(clubsModel.clubCity))?(String.format("%s", clubsModel.clubCity)):
                               ((!StringUtils.isEmpty(clubsModel.clubState) && !StringUtils.isWhitespace(clubsModel.clubState))?(String.format("%s", clubsModel.clubState)):(""));
            MainClubProfileParam clubProfileParam = new MainClubProfileParam(clubsModel.clubId, clubsModel.clubName, clubsModel.clubTeamName, locString);
            ZenteZoFeatureApi.Companion.getApi().startMainClubProfileActivity(getActivity(), clubProfileParam);
        }
    }

    private void showProgress(final boolean show){
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main_fragment, menu);
        menu.findItem(R.id.action_search).setIcon(new IconDrawable(getContext(), IconGlyph.ic_search).actionBarSize().colorRes(android.R.color.white));
        menu.findItem(R.id.action_filter).setIcon(new IconDrawable(getContext(), IconGlyph.ic_filter).actionBarSize().colorRes(android.R.color.white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // With no host activity, no screen can be started, so the item goes to the default
        // handling.
        if(getActivity() == null) return super.onOptionsItemSelected(item);
        if (id == R.id.action_filter) {
            Intent in = ZenteZoFeatureApi.Companion.getApi().getMainFilterIntent(getActivity(), 3);
            // Request code 0; onActivityResult does not check it.
            startActivityForResult(in, 0);
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            return true;
        } else if(id == R.id.action_search){
            ZenteZoFeatureApi.Companion.getApi().startMainSearchActivity(getActivity(), 3);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads from page 1, whatever the request code.
        if(resultCode == Activity.RESULT_OK){
            //Filters applied
            refreshView();
        }
    }

    private void refreshView(){
        // Resets the footer and paging first, so scrolling cannot ask for a later page of the old
        // list while page 1 reloads.
        textListFooter.setText("");
        showProgress(false);
        pagingInfo = null;
        srlClubs.post(new Runnable() {
            @Override
            public void run() {
                srlClubs.setRefreshing(true);
            }
        });
        // The increment must come before load so the new request captures the new value. Clearing
        // loading lets load pass its guard; the old request is not cancelled, and its reply is
        // dropped by the generation check.
        reloadGeneration++;
        loading = null;
        // Cleared before loading so page 1 does not land after the old rows.
        clubsAdapter.clear();
        load(getActivity(), 1);
    }

}
