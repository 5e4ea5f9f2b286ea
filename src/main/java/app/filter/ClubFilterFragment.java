/*
 * Shows a club search filter as a list of rows, loads its starting values from the server, lets
 * the user edit them, and submits them when the action-bar done button is pressed. Two copies of
 * the filter state are kept: originalFilterState holds the accepted values that drive the row
 * badges and the submit body, while filterState is a working copy. The working copy is posted to
 * the sub-select activity and is either accepted or thrown away when that activity returns.
 * Geography is chained: picking countries reloads states, and picking states reloads cities and
 * counties, and each level below is cleared when nothing is selected above it. Rows are addressed
 * by fixed list indices set up in onFilterLoaded, so that order must match the indices used in
 * refreshItems, clearFilters and buildFilterRequest.
 */
package app.filter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import jumpforward.feature.zentezo.api.data.FilterItem;
import app.util.KeyboardUtils;

import session.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.filter.views.MainFilterSubSelectActivity;
import jumpforward.foundation.network.data.BaseModels;

import lists.ListUtils;

import state.FilterStateCopier;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import recruit.models.RecruitFilterModels;

public class ClubFilterFragment extends Fragment {
    // Working copy handed to the sub-select screen; originalFilterState holds the accepted values.
    private RecruitFilterModels.ClcFilterDataModels filterState;
    /**
     * Read once in onCreateView and sent, together with sportId, in every request body.
     */
    private String sessionHashKey;
    private int sportId;
    /**
     * Marker that refreshItems puts back on every non-spinner row before it draws the count
     * badges.
     */
    private Drawable defaultIcon;
    private List<BaseModels.OptionModel> rowData = new ArrayList<>();
    /**
     * Pending load request; loadFilter starts no new load while this one is neither done nor
     * cancelled.
     */
    private RequestTask clubsRequest;
    private ListView listView;
    /**
     * Rows at fixed indices 0 to 13 once onFilterLoaded succeeds; the list is empty until then, so
     * code that indexes rows must not run before a successful load.
     */
    private List<FilterItem> filterItems;
    private ProgressBarCircularIndeterminate progressBar;
    private ActivityResultLauncher<Intent> filterLauncher;
    /**
     * Pending submit request; submitFilter ignores further done presses while it is running.
     */
    private RequestTask submitRequest;
    /**
     * Accepted state; it stays null until the first load succeeds, and onDoneClicked uses that to
     * ignore early presses.
     */
    private RecruitFilterModels.ClcFilterDataModels originalFilterState;
    private FilterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater paramAnonymousLayoutInflater, ViewGroup paramAnonymousViewGroup,
            Bundle paramAnonymousBundle) {
        // Session values are read before loadFilter runs, because loadFilter puts them in its
        // request body.
        SessionStore localSessionStore = SessionStore.INSTANCE;
        this.sessionHashKey = localSessionStore.getSessionHashKey();
        this.sportId = localSessionStore.getSportId();
        View localView = paramAnonymousLayoutInflater.inflate(R.layout.activity_filter, paramAnonymousViewGroup, false);

        this.defaultIcon = KeyboardUtils.getDefaultIcon(getActivity());
        this.progressBar = ((ProgressBarCircularIndeterminate) localView.findViewById(R.id.filterProgress));
        this.filterItems = new ArrayList();
        this.listView = ((ListView) localView.findViewById(R.id.filter_list));
        // The done button belongs to the host activity's action bar, not to this fragment's
        // layout, so it is looked up through getActivity().
        getActivity().findViewById(R.id.actionbar_done)
                .setOnClickListener(paramView -> onDoneClicked(paramView));
        // The adapter gets the same filterItems list object, so rows added later in onFilterLoaded
        // appear once notifyDataSetChanged is called.
        this.adapter = new FilterAdapter(getActivity(), R.layout.custom_filter_list_item, this.filterItems, this.rowData);

        this.listView.setAdapter(this.adapter);
        this.listView.setItemsCanFocus(true);
        this.listView.setOnItemClickListener(new ItemClickListener());
        // The spinner stays visible until onFilterLoaded hides it and shows the list.
        this.progressBar.setVisibility(View.VISIBLE);
        // The launcher has to exist before any row click reaches launchFilterActivity.
        registerResultLauncher();
        loadFilter(getActivity());
        return localView;
    }

    /**
     * Opens a filter only for rows whose title is null and that are not text inputs; a click on
     * any other row does nothing.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int paramAnonymousInt,
                long paramAnonymousLong) {
            if ((((FilterItem) filterItems.get(paramAnonymousInt)).getTitle() == null)
                    && (!((FilterItem) filterItems.get(paramAnonymousInt)).isEditText())) {
                openItemFilter(paramAnonymousInt);
            }
        }
    }

    /**
     * Slides one row in from the left edge, so the user sees that its contents changed.
     */
    private void animateRow(int paramInt) {
        // Turns an adapter position into an index among the visible child views: with first
        // visible position 4 and no headers, position 9 becomes child 5. Rows that are off screen
        // fail the range check and are skipped.
        paramInt -= (this.listView.getFirstVisiblePosition() - this.listView.getHeaderViewsCount());
        if ((paramInt >= 0) && (paramInt < this.listView.getChildCount())) {
            ObjectAnimator.ofFloat(this.listView.getChildAt(paramInt), "translationX",
                    new float[]{-this.listView.getWidth(), 0.0F}).setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
        }
    }

    /**
     * Unchecks tags and countries, but empties the state, city and county lists outright, because
     * those lists are fetched for the selected countries or states and mean nothing without them.
     */
    private void clearFilters() {
        uncheckAll(this.originalFilterState.tags);
        uncheckAll(this.originalFilterState.clcOrgs);
        this.originalFilterState.clsSchools.clear();
        this.originalFilterState.clcIds.clear();
        this.originalFilterState.clcTypes.clear();
        ((FilterItem) this.filterItems.get(2)).setEditTextValue("");
        ((FilterItem) this.filterItems.get(3)).setEditTextValue("");
        ((FilterItem) this.filterItems.get(4)).setEditTextValue("");
        ((FilterItem) this.filterItems.get(5)).setEditTextValue("");
        ((FilterItem) this.filterItems.get(12)).setEditTextValue("");
        ((FilterItem) this.filterItems.get(13)).setEditTextValue("");
        // The working copy is rebuilt from the cleared accepted state, so the next sub-select
        // screen also starts from the reset values.
        this.filterState = copyFilterState(this.originalFilterState);
        // Slides each child view from 1 up to the last visible position back in, as visual
        // feedback for the reset.
        int i = 1;
        while (i <= this.listView.getLastVisiblePosition()) {
            ObjectAnimator
                    .ofFloat(this.listView.getChildAt(i), "translationX", new float[]{-this.listView.getWidth(), 0.0F})
                    .setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
            i += 1;
        }
    }

    /**
     * Posts the working copy as a sticky EventBus event, so the sub-select activity can still
     * receive it after it starts, even though the post happens before the launch.
     */
    private void launchFilterActivity(Intent paramIntent, int paramInt) {
        EventBus.getDefault().postSticky(this.filterState);
        // onFilterResult reads RequestCode back from the result data to find out which row
        // changed.
        paramIntent.putExtra("RequestCode", paramInt);
        this.filterLauncher.launch(paramIntent);
        // Plays the slide-up enter and slide-down exit animations for the launch.
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Reloads cities and counties for the selected states. If no state is selected, it empties
     * both lists and resyncs the working copy instead of calling the server.
     */
    private void loadCitiesCounties(Context paramContext) {
        if (ListUtils.countSelected(this.originalFilterState.clsSchools) != 0L) {
            JsonObject localRequestParams = ListUtils.buildIdsRequest(this.sportId, this.sessionHashKey, this.originalFilterState.clsSchools);
            // The callback hands the response to onCitiesCountiesLoaded, which replaces both
            // lists.
            new ApiHelper().execute(paramContext, new JsonBodyRequest<>("https://mobile.recruitapp.example/Clubs/GetCitiesCountiesByStateIDs", localRequestParams, RecruitFilterModels.ClcResponse.class), (paramAnonymousException, paramAnonymousClcResponse) -> onCitiesCountiesLoaded(paramContext, paramAnonymousException, paramAnonymousClcResponse));
            return;
        }
        this.originalFilterState.clcIds.clear();
        this.originalFilterState.clcTypes.clear();
        this.filterState = copyFilterState(this.originalFilterState);
        refreshItems();
    }

    /**
     * Reloads states for the selected countries. With no country selected it empties the state,
     * city and county lists locally, because all three depend on a country.
     */
    private void loadStates(Context paramContext) {
        if (ListUtils.countSelected(this.originalFilterState.clcOrgs) != 0L) {
            JsonObject localRequestParams = ListUtils.buildIdsRequest(this.sportId, this.sessionHashKey, this.originalFilterState.clcOrgs);
            // On success, onStatesLoaded goes on to call loadCitiesCounties, so one change of
            // country refreshes all three lower levels.
            new ApiHelper().execute(paramContext, new JsonBodyRequest<>("https://mobile.recruitapp.example/Clubs/GetStatesByCountryIDs", localRequestParams, RecruitFilterModels.ModelListResponse.class), (paramAnonymousException, paramAnonymousModelListResponse) -> onStatesLoaded(paramContext, paramAnonymousException, paramAnonymousModelListResponse));
            return;
        }
        this.originalFilterState.clsSchools.clear();
        this.originalFilterState.clcIds.clear();
        this.originalFilterState.clcTypes.clear();
        this.filterState = copyFilterState(this.originalFilterState);
        refreshItems();
    }

    /**
     * Sets every option's selected flag to false; the options themselves stay in the list.
     */
    private void uncheckAll(List<BaseModels.FilterOption> paramList) {
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            ((BaseModels.FilterOption) localIterator.next()).selected = Boolean.FALSE;
        }
    }

    /**
     * Dispatches on the row's item position. Position 0 resets everything, and 6 and 8 always open
     * the sub-select screen. 9, 10 and 11 open it only when the working copy already holds states,
     * cities or counties, since those lists stay empty until a country or state is picked. Any
     * other position does nothing.
     */
    private void openItemFilter(int paramInt) {
        int i = ((FilterItem) this.filterItems.get(paramInt)).getItemPosition();
        Intent localIntent = new Intent(getActivity(), MainFilterSubSelectActivity.class);
        localIntent.putExtra("FilterType", 3);
        switch (i) {
            default:
                break;
            case 0:
                clearFilters();
                refreshItems();
                break;
            case 6:
                localIntent.putExtra("RequestCode", 6);
                localIntent.putExtra("FilterTitle", "Tag");
                launchFilterActivity(localIntent, 6);
                break;
            case 8:
                localIntent.putExtra("RequestCode", 8);
                localIntent.putExtra("FilterTitle", "Country");
                launchFilterActivity(localIntent, 8);
                break;
            case 9:
                if (!this.filterState.clsSchools.isEmpty()) {
                    localIntent.putExtra("RequestCode", 9);
                    localIntent.putExtra("FilterTitle", "State");
                    launchFilterActivity(localIntent, 9);
                }
                break;
            case 10:
                if (!this.filterState.clcIds.isEmpty()) {
                    localIntent.putExtra("RequestCode", 10);
                    localIntent.putExtra("FilterTitle", "City");
                    launchFilterActivity(localIntent, 10);
                }
                break;
            case 11:
                if (!this.filterState.clcTypes.isEmpty()) {
                    localIntent.putExtra("RequestCode", 11);
                    localIntent.putExtra("FilterTitle", "County");
                    launchFilterActivity(localIntent, 11);
                }
                break;
        }
    }

    /**
     * Redraws the count badges from the accepted state, not from the working copy.
     */
    private void refreshItems() {
        // Every non-spinner row first goes back to the default marker, so a list whose count drops
        // to zero loses its badge.
        Iterator localIterator = this.filterItems.iterator();
        while (localIterator.hasNext()) {
            FilterItem localFilterItem = (FilterItem) localIterator.next();
            if (localFilterItem.isSpinner()) {
                continue;
            }
            localFilterItem.setImgMarker(this.defaultIcon);
        }

        // Each list that has a selection gets a badge showing its count; for example, three
        // selected tags put an icon reading 3 on row 6. Rows 8 to 11 do the same for countries,
        // states, cities and counties.
        if (ListUtils.countSelected(this.originalFilterState.tags) != 0L) {
            ((FilterItem) this.filterItems.get(6)).setImgMarker(KeyboardUtils
                    .createIcon(getActivity(), String.valueOf(ListUtils.countSelected(this.originalFilterState.tags))));
        }
        if (ListUtils.countSelected(this.originalFilterState.clcOrgs) != 0L) {
            ((FilterItem) this.filterItems.get(8)).setImgMarker(KeyboardUtils
                    .createIcon(getActivity(), String.valueOf(ListUtils.countSelected(this.originalFilterState.clcOrgs))));
        }
        if (ListUtils.countSelected(this.originalFilterState.clsSchools) != 0L) {
            ((FilterItem) this.filterItems.get(9)).setImgMarker(KeyboardUtils
                    .createIcon(getActivity(), String.valueOf(ListUtils.countSelected(this.originalFilterState.clsSchools))));
        }
        if (ListUtils.countSelected(this.originalFilterState.clcIds) != 0L) {
            ((FilterItem) this.filterItems.get(10)).setImgMarker(KeyboardUtils
                    .createIcon(getActivity(), String.valueOf(ListUtils.countSelected(this.originalFilterState.clcIds))));
        }
        if (ListUtils.countSelected(this.originalFilterState.clcTypes) != 0L) {
            ((FilterItem) this.filterItems.get(11)).setImgMarker(KeyboardUtils
                    .createIcon(getActivity(), String.valueOf(ListUtils.countSelected(this.originalFilterState.clcTypes))));
        }
        // Tells the list to redraw the rows whose markers were just changed.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * All syncing between the accepted state and the working copy goes through
     * FilterStateCopier.copy.
     */
    private static RecruitFilterModels.ClcFilterDataModels copyFilterState(
            RecruitFilterModels.ClcFilterDataModels paramClcFilterModels) {
        return new FilterStateCopier().copy(paramClcFilterModels);
    }

    /**
     * Builds the submit body from the accepted state and the current text of rows 2 to 5, 12 and
     * 13. A null text becomes "". The result is serialized to JSON and parsed back into
     * JsonObject.
     */
    private JsonObject buildFilterRequest() {
        Gson localJsonConverter = new Gson();
        RecruitFilterModels.ClcFilterRequest localClcFilterRequest = new RecruitFilterModels.ClcFilterRequest();
        localClcFilterRequest.filterData = new RecruitFilterModels.ClcFilterStrings();
        localClcFilterRequest.sessionHashKey = this.sessionHashKey;
        localClcFilterRequest.sportId = this.sportId;
        // Text rows are read by index: 2 is club name, 3 team name, 4 and 5 coach first and last
        // name, 12 zip code and 13 area code, matching the order built in onFilterLoaded.
        localClcFilterRequest.filterData.areaCode = StringUtils
                .defaultString(((FilterItem) this.filterItems.get(13)).getEditTextValue());
        localClcFilterRequest.filterData.clnName = StringUtils
                .defaultString(((FilterItem) this.filterItems.get(2)).getEditTextValue());
        localClcFilterRequest.filterData.cltName = StringUtils
                .defaultString(((FilterItem) this.filterItems.get(3)).getEditTextValue());
        localClcFilterRequest.filterData.clcFirstName = StringUtils
                .defaultString(((FilterItem) this.filterItems.get(4)).getEditTextValue());
        localClcFilterRequest.filterData.clcLastName = StringUtils
                .defaultString(((FilterItem) this.filterItems.get(5)).getEditTextValue());
        localClcFilterRequest.filterData.zipCode = StringUtils
                .defaultString(((FilterItem) this.filterItems.get(12)).getEditTextValue());
        // Each id list is created only when countSelected is non-zero; otherwise the loop below
        // finds no selected option and never touches the list. Only options whose selected flag is
        // true send their id, so three cities with one checked send one id.
        if (ListUtils.countSelected(this.originalFilterState.clcIds) != 0L) {
            localClcFilterRequest.filterData.clcIds = new ArrayList();
        }
        Iterator localIterator = this.originalFilterState.clcIds.iterator();
        while (localIterator.hasNext()) {
            BaseModels.FilterOption localFilterOption = (BaseModels.FilterOption) localIterator.next();
            if (localFilterOption.selected) {
                localClcFilterRequest.filterData.clcIds.add(localFilterOption.id);
            }
        }

        // Counties follow the same pattern as cities.
        if (ListUtils.countSelected(this.originalFilterState.clcTypes) != 0L) {
            localClcFilterRequest.filterData.clcTypes = new ArrayList();
        }
        Object localObject = this.originalFilterState.clcTypes.iterator();
        while (((Iterator) localObject).hasNext()) {
            BaseModels.FilterOption localFilterOption = (BaseModels.FilterOption) ((Iterator) localObject)
                    .next();
            if (localFilterOption.selected) {
                localClcFilterRequest.filterData.clcTypes.add(localFilterOption.id);
            }
        }
        // Countries follow the same pattern.
        if (ListUtils.countSelected(this.originalFilterState.clcOrgs) != 0L) {
            localClcFilterRequest.filterData.clcOrgs = new ArrayList();
        }
        localObject = this.originalFilterState.clcOrgs.iterator();
        while (((Iterator) localObject).hasNext()) {
            BaseModels.FilterOption localFilterOption = (BaseModels.FilterOption) ((Iterator) localObject)
                    .next();
            if (localFilterOption.selected) {
                localClcFilterRequest.filterData.clcOrgs.add(localFilterOption.id);
            }
        }
        // States follow the same pattern.
        if (ListUtils.countSelected(this.originalFilterState.clsSchools) != 0L) {
            localClcFilterRequest.filterData.clsSchools = new ArrayList();
        }
        localObject = this.originalFilterState.clsSchools.iterator();
        while (((Iterator) localObject).hasNext()) {
            BaseModels.FilterOption localFilterOption = (BaseModels.FilterOption) ((Iterator) localObject)
                    .next();
            if (localFilterOption.selected) {
                localClcFilterRequest.filterData.clsSchools.add(localFilterOption.id);
            }
        }
        // Tags follow the same pattern.
        if (ListUtils.countSelected(this.originalFilterState.tags) != 0L) {
            localClcFilterRequest.filterData.tags = new ArrayList();
        }
        localObject = this.originalFilterState.tags.iterator();
        while (((Iterator) localObject).hasNext()) {
            BaseModels.FilterOption localFilterOption = (BaseModels.FilterOption) ((Iterator) localObject)
                    .next();
            if (localFilterOption.selected) {
                localClcFilterRequest.filterData.tags.add(localFilterOption.id);
            }
        }

        return (JsonObject) new JsonParser().parse(localJsonConverter.toJson(localClcFilterRequest));
    }

    /**
     * Sends the result of every sub-select launch to onFilterResult.
     */
    private void registerResultLauncher() {
        ClubFilterFragment fragment = this;

        this.filterLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> fragment.onFilterResult(result)
        );
    }

    /**
     * On success the accepted state takes the new city and county lists, and the working copy is
     * rebuilt from it. An exception, a null response or a false success flag shows a long toast
     * and leaves both states unchanged.
     */
    private void onCitiesCountiesLoaded(Context paramContext, Exception paramException,
            RecruitFilterModels.ClcResponse paramClcResponse) {
        if (paramException != null) {
            Toast.makeText(paramContext, "Error loading cities/counties", Toast.LENGTH_LONG).show();
            return;
        }
        if ((paramClcResponse != null) && (paramClcResponse.successInfo.success)) {
            RecruitFilterModels.ClcFilterDataModels localClcFilterModels = this.originalFilterState;
            localClcFilterModels.clcIds = paramClcResponse.data.clcIds;
            localClcFilterModels.clcTypes = paramClcResponse.data.clcTypes;
            this.filterState = copyFilterState(localClcFilterModels);
            refreshItems();
            return;
        }
        Toast.makeText(paramContext, "Error loading cities/counties", Toast.LENGTH_LONG).show();
    }

    /**
     * On success it replaces the accepted state's state list with the server's list, resyncs the
     * working copy and redraws the badges. On any failure it shows a toast and stops there, so
     * cities and counties are not reloaded.
     */
    private void onStatesLoaded(Context paramContext, Exception paramException,
            RecruitFilterModels.ModelListResponse paramModelListResponse) {
        if (paramException != null) {
            Toast.makeText(paramContext, "Error loading states", Toast.LENGTH_LONG).show();
            return;
        }
        if ((paramModelListResponse != null) && (paramModelListResponse.successInfo.success)) {
            RecruitFilterModels.ClcFilterDataModels localClcFilterModels = this.originalFilterState;
            localClcFilterModels.clsSchools = paramModelListResponse.data;
            this.filterState = copyFilterState(localClcFilterModels);
            refreshItems();
            // Cities and counties belonged to the old states, so they are loaded again.
            loadCitiesCounties(paramContext);
            return;
        }
        Toast.makeText(paramContext, "Error loading states", Toast.LENGTH_LONG).show();
    }

    /**
     * -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. On OK, the working copy edited by the
     * sub-select screen becomes the accepted state; on cancel, the accepted state is copied back
     * over the working copy to discard the edits. An OK result with no data changes nothing.
     */
    private void onFilterResult(ActivityResult paramActivityResult) {
        if ((paramActivityResult.getResultCode() == -1) && (paramActivityResult.getData() != null)) {
            int i = paramActivityResult.getData().getIntExtra("RequestCode", -1);
            // This must happen before loadStates or loadCitiesCounties, which read the new
            // selections from originalFilterState.
            this.originalFilterState = copyFilterState(this.filterState);
            // A country change (8) also slides in the state row, and a state change (9) slides in
            // the city and county rows, because their contents are about to be reloaded.
            if (i == 8) {
                loadStates(getActivity());
                animateRow(9);
            }
            if (i == 9) {
                loadCitiesCounties(getActivity());
                animateRow(10);
                animateRow(11);
            }
            refreshItems();
            // The changed row itself slides in last; for example, result code 6 animates the tag
            // row.
            animateRow(i);
        }
        if (paramActivityResult.getResultCode() == 0) {
            this.filterState = copyFilterState(this.originalFilterState);
        }
    }

    private void onFilterLoaded(Context paramContext, Exception paramException,
            RecruitFilterModels.ClcFilterModels paramClcModelResponse) {
        // The spinner is hidden and the list shown first, whatever the outcome.
        this.progressBar.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        // A failed load leaves nothing usable to show, so the host activity closes as cancelled.
        // getActivity() is checked because the fragment may already be detached when the callback
        // runs.
        if (paramException != null) {
            Toast.makeText(paramContext, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().setResult(0);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
            return;
        }
        if ((paramClcModelResponse != null) && (paramClcModelResponse.successInfo.success)) {
            // The server's data becomes the accepted state, and its text values fill the text
            // rows.
            this.originalFilterState = paramClcModelResponse.data;
            this.filterState = copyFilterState(this.originalFilterState);
            // Rows are added in a fixed order, and the rest of the class depends on indices 0 to
            // 13. Inserting or moving a row means updating refreshItems, clearFilters and
            // buildFilterRequest. Each positioned row's last argument equals its index; for
            // example, Country sits at index 8 and is passed 8.
            this.filterItems.add(new FilterItem(true));
            this.filterItems.add(new FilterItem("Find Clubs(s) that have:"));
            this.filterItems.add(new FilterItem(true, "Club Name", 540672, paramClcModelResponse.data.clnName, 2));
            this.filterItems.add(new FilterItem(true, "Team Name", 540672, paramClcModelResponse.data.cltName, 3));
            this.filterItems.add(new FilterItem(true, "Coach First Name", 540672, paramClcModelResponse.data.clcFirstName, 4));
            this.filterItems.add(new FilterItem(true, "Coach Last Name", 540672, paramClcModelResponse.data.clcLastName, 5));
            this.filterItems.add(new FilterItem("Tag", this.defaultIcon, 6));
            this.filterItems.add(new FilterItem("Geography:"));
            this.filterItems.add(new FilterItem("Country", this.defaultIcon, 8));
            this.filterItems.add(new FilterItem("State", this.defaultIcon, 9));
            this.filterItems.add(new FilterItem("City", this.defaultIcon, 10));
            this.filterItems.add(new FilterItem("County", this.defaultIcon, 11));
            this.filterItems
                    .add(new FilterItem(true, "Zip Code", 3, paramClcModelResponse.data.zipCode, 12));
            this.filterItems
                    .add(new FilterItem(true, "Area Code", 3, paramClcModelResponse.data.areaCode, 13));
            refreshItems();
            return;
        }
        Toast.makeText(paramContext, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        if (getActivity() != null) {
            getActivity().setResult(0);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        }
    }

    /**
     * Ignores the press until the first load has set an accepted state. OK is set as the result
     * before the submit finishes, and onFilterSubmitted changes it to cancelled if the request
     * fails. The list stays hidden behind the spinner while the submit runs.
     */
    private void onDoneClicked(View paramView) {
        if (this.originalFilterState == null) {
            return;
        }
        submitFilter(getActivity());
        Intent localIntent = new Intent();
        getActivity().setResult(-1, localIntent);
        this.listView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void onFilterSubmitted(Context paramContext, Exception paramException,
            JsonObject paramRequestParams) {
        // On error a short toast is shown, the list comes back, and the activity stays open.
        if (paramException != null) {
            Toast.makeText(paramContext, "Error submitting filter", Toast.LENGTH_SHORT).show();
            this.progressBar.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
            Activity localErrorActivity = getActivity();
            if (localErrorActivity != null) {
                localErrorActivity.setResult(0);
            }
            return;
        }
        // On success the host activity finishes with the OK result that onDoneClicked set.
        Activity localActivity = getActivity();
        if (localActivity != null) {
            localActivity.finish();
            localActivity.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        }
    }

    /**
     * Skips starting a new load while an earlier one is still running, meaning neither done nor
     * cancelled.
     */
    private void loadFilter(Context paramContext) {
        if ((this.clubsRequest != null) && (!this.clubsRequest.isDone()) && (!this.clubsRequest.isCancelled())) {
            return;
        }
        // The body carries only the session hash key and the sport id.
        JsonObject localRequestParams = new JsonObject();
        localRequestParams.addProperty("SessionHashKey", this.sessionHashKey);
        localRequestParams.addProperty("SportID", this.sportId);
        this.clubsRequest = new ApiHelper().execute(paramContext,
                new JsonBodyRequest<>("https://mobile.recruitapp.example/Clubs/GetClubsFilter", localRequestParams, RecruitFilterModels.ClcFilterModels.class),
                (paramAnonymousException, paramAnonymousClcModelResponse) -> onFilterLoaded(paramContext, paramAnonymousException, paramAnonymousClcModelResponse));
    }

    /**
     * Uses the same guard as loadFilter, so repeated done presses during a pending submit send
     * only one request.
     */
    private void submitFilter(Context paramContext) {
        if ((this.submitRequest != null) && (!this.submitRequest.isDone()) && (!this.submitRequest.isCancelled())) {
            return;
        }
        JsonObject localRequestParams = buildFilterRequest();
        // The response body is not read; onFilterSubmitted checks only for an exception.
        this.submitRequest = new ApiHelper().execute(paramContext, new JsonBodyRequest<>("https://mobile.recruitapp.example/Clubs/SubmitClubsFilter", localRequestParams, JsonObject.class), (paramAnonymousException, paramAnonymousRequestParams) -> onFilterSubmitted(paramContext, paramAnonymousException, paramAnonymousRequestParams));
    }
}
