/*
 * Shows a list of school filter rows, loads their saved values from the schools API, lets the user
 * edit them and submits the result. onCreateView wires the list and starts the load, and
 * onSchoolsFilterLoaded fills the rows and keeps the response as filterState plus a working copy,
 * pendingState. Tapping a picker row hands pendingState to MainFilterSubSelectActivity through a
 * sticky EventBus event. An OK result copies it back into filterState, and a country or state
 * change reloads the dependent states, cities and counties as a chain of requests. refreshRows
 * redraws count badges from filterState, and the done button builds a request body from the rows
 * and filterState and posts it.
 */
package app.filter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import androidx.activity.result.ActivityResultLauncher;
import jumpforward.feature.zentezo.api.data.FilterItem;
import app.util.KeyboardUtils;

import session.SessionStore;

import java.util.ArrayList;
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

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Must be hosted by an activity whose layout has an actionbar_done view, because onCreateView
 * looks that button up on the activity, not in the fragment's own layout.
 */
public class SchoolFilterFragment extends Fragment {

    /**
     * Adapter over rows; every change to rows or their markers reaches the screen only through
     * refreshRows calling notifyDataSetChanged.
     */
    private FilterAdapter rowAdapter;
    /**
     * Rows in display order, filled once in onSchoolsFilterLoaded; other methods find entries by
     * their number through ListUtils.findRowByCode rather than by index.
     */
    private List<FilterItem> rows;
    /**
     * Created in the constructor so the adapter receives a non-null list in onCreateView.
     */
    private List<BaseModels.OptionModel> selectedItems;
    private int sportId;
    private String sessionKey;
    private ListView listView;
    // Working copy shared with the sub-select screen; committed into filterState on OK
    private RecruitFilterModels.FilterModels pendingState;
    /**
     * Committed filter values, null until the first load succeeds; badges and the submitted body
     * are built from this object, not from pendingState.
     */
    private RecruitFilterModels.FilterModels filterState;
    private Drawable defaultIcon;
    private ProgressBarCircularIndeterminate progressBar;
    private ActivityResultLauncher<Intent> filterLauncher;
    /**
     * Kept so loadSchoolsFilter can skip starting a second load while one is still running.
     */
    private RequestTask schoolsRequest;
    /**
     * Kept so repeated taps on done do not send a second submit while one is in flight.
     */
    private RequestTask submitRequest;

    public SchoolFilterFragment() {
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session key and sport id come from the shared SessionStore and are sent with every
        // request below.
        SessionStore sessions = SessionStore.instance;
        this.sessionKey = sessions.getSessionKey();
        this.sportId = sessions.getSportId();
        View contentView = inflater.inflate(R.layout.activity_filter, container, false);
        this.defaultIcon = KeyboardUtils.getDefaultIcon(getActivity());
        this.progressBar = contentView.findViewById(R.id.filterProgress);
        this.rows = new ArrayList<>();
        this.listView = contentView.findViewById(R.id.filter_list);
        ((View) getActivity().findViewById(R.id.actionbar_done)).setOnClickListener(this::onDoneClicked);
        this.rowAdapter = new FilterAdapter(getActivity(), R.layout.custom_filter_list_item, this.rows, this.selectedItems);
        this.listView.setAdapter(this.rowAdapter);
        this.listView.setItemsCanFocus(true);
        this.listView.setOnItemClickListener(new RowClickListener());
        // The spinner stays visible until onSchoolsFilterLoaded hides it and shows the list.
        this.progressBar.setVisibility(View.VISIBLE);
        // registerForActivityResult has to run before the fragment reaches STARTED, which calling
        // it here during onCreateView satisfies.
        registerResultLauncher();
        loadSchoolsFilter(getActivity());
        return contentView;
    }

    /**
     * Clicks before the first successful load are ignored, since filterState is still null and
     * buildSubmitBody would fail on it.
     */
    private void onDoneClicked(View v) {
        if (this.filterState == null) {
            return;
        }
        submitFilter(getActivity());
        Intent resultIntent = new Intent();
        // RESULT_OK is set before the submit answers, and the list is swapped for the spinner;
        // onSubmitFinished then either closes the screen or shows the list again.
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        this.listView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    private void loadSchoolsFilter(Context ctx) {
        // A request that is neither done nor cancelled counts as running, so this call returns
        // without sending another.
        if (schoolsRequest != null && !schoolsRequest.isDone() && !schoolsRequest.isCancelled()) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", this.sessionKey);
        params.addProperty("SportID", this.sportId);

        schoolsRequest = new ApiHelper().execute(ctx,
                new JsonBodyRequest<>("https://mobile.schoolsapi.example/Schools/GetSchoolsFilter",
                        params, RecruitFilterModels.FilterModelResponse.class),
                (error, result) -> onSchoolsFilterLoaded(ctx, error, result));
    }

    /**
     * Hides the spinner in every case. On an error or a response whose successInfo is not
     * successful, it shows a toast and closes the screen with RESULT_CANCELED, checking
     * getActivity first because the fragment may already be detached.
     */
    private void onSchoolsFilterLoaded(Context ctx, Exception error, RecruitFilterModels.FilterModelResponse response) {
        this.progressBar.setVisibility(View.GONE);
        this.listView.setVisibility(View.VISIBLE);
        if (error != null) {
            Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        } else {
            if (response == null || !response.successInfo.success) {
                Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                }
            } else {
                // pendingState is a separate copy, so edits made on the sub-select screen stay out
                // of filterState until an OK result commits them.
                this.filterState = response.data;
                this.pendingState = copyState(filterState);

                // Rows are laid out in display order and each interactive row gets a number; the
                // switch in onRowClicked and the findRowByCode calls in other methods look rows up
                // by those numbers.
                this.rows.add(new FilterItem(true));
                this.rows.add(new FilterItem("Recruiting Coach:"));
                this.rows.add(new FilterItem("Coach", defaultIcon, 2));
                this.rows.add(new FilterItem("Find School(s) that have:"));
                this.rows.add(new FilterItem(true, "School Name", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, response.data.hsName, 4));
                this.rows.add(new FilterItem(true, "ETS Number", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, response.data.eventTypeSearchName, 5));
                this.rows.add(new FilterItem("School Type", defaultIcon, 6));
                this.rows.add(new FilterItem("Tag", defaultIcon, 7));
                this.rows.add(new FilterItem(true, "Has Prospect(s)", response.data.hasPhotoOnly, 8));

                // Row 9 only exists for sport ids 18 and 54, so resetFilters and buildSubmitBody
                // guard every use of it with the same check.
                if (sportId == 18 || sportId == 54) {
                    this.rows.add(new FilterItem(true, "Only Football", response.data.searchFlag, 9));
                }

                this.rows.add(new FilterItem("Geography:"));
                this.rows.add(new FilterItem("Country", defaultIcon, 11));
                this.rows.add(new FilterItem("State", defaultIcon, 12));
                this.rows.add(new FilterItem("City", defaultIcon, 13));
                this.rows.add(new FilterItem("County", defaultIcon, 14));
                this.rows.add(new FilterItem(true, "Zip Code", InputType.TYPE_CLASS_PHONE, response.data.zipCode, 15));
                this.rows.add(new FilterItem(true, "Area Code", InputType.TYPE_CLASS_PHONE, response.data.areaCode, 16));

                refreshRows();
            }
        }
    }


    private void registerResultLauncher() {
        this.filterLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (data) -> {
            onSubFilterResult(data);
        });
    }

    /**
     * On OK with a data intent, pendingState becomes the new filterState and the RequestCode extra
     * tells which picker closed. A result with OK but no intent changes nothing, and a cancel
     * throws away sub-screen edits by copying filterState back into pendingState.
     */
    private void onSubFilterResult(ActivityResult data) {
        if (data.getResultCode() == Activity.RESULT_OK && data.getData() != null) {
            this.filterState = copyState(this.pendingState);
            Intent activityResult = data.getData();
            int reqCode = activityResult.getIntExtra("RequestCode", -1);
            // A new country choice (11) invalidates the state list, so states are reloaded and the
            // State row is slid in to draw attention to it.
            if (reqCode == 11) {
                loadStates(getActivity());
                int idxForRow = this.rows.indexOf(ListUtils.findRowByCode(this.rows, 12));
                animateRowIn(idxForRow);
            }

            // A new state choice (12) invalidates cities and counties, so both are reloaded and
            // rows 13 and 14 are animated.
            if (reqCode == 12) {
                loadCities(getActivity());
                int idxForRow = this.rows.indexOf(ListUtils.findRowByCode(this.rows, 13));
                int idxForRow1 = this.rows.indexOf(ListUtils.findRowByCode(this.rows, 14));
                animateRowIn(idxForRow1);
                animateRowIn(idxForRow);
            }

            refreshRows();
            // The row that was just edited is animated last; when RequestCode is missing, -1
            // reaches indexOf through findRowByCode and animateRowIn drops indexes that are off
            // screen.
            int idxForRow = this.rows.indexOf(ListUtils.findRowByCode(this.rows, reqCode));
            animateRowIn(idxForRow);
        }

        if (data.getResultCode() == Activity.RESULT_CANCELED) {
            this.pendingState = copyState(this.filterState);
        }
    }

    /**
     * First step of the reload chain: asks for states using the ids from filterState.hsCoaches.
     * When that list is empty there is nothing to look up, so states, cities and counties are
     * cleared locally and pendingState is resynced without any request.
     */
    private void loadStates(Context ctx) {
        if (ListUtils.count(this.filterState.hsCoaches) != 0) {
            JsonObject params = ListUtils.buildParams(this.sportId, this.sessionKey, this.filterState.hsCoaches);
            new ApiHelper().execute(ctx, new JsonBodyRequest<>("https://mobile.schoolsapi.example/Schools/GetStatesByCountryIDs",
                    params,
                    RecruitFilterModels.ModelListResponse.class),
                    (error, result) -> onStatesLoaded(ctx, error, result));
        } else {
            this.filterState.hsStates.clear();
            this.filterState.hsCodes.clear();
            this.filterState.hsCategories.clear();
            this.pendingState = copyState(this.filterState);
            refreshRows();
        }
    }

    /**
     * On failure only a toast is shown, and the previous states, cities and counties remain in
     * filterState and pendingState.
     */
    private void onStatesLoaded(Context ctx, Exception error, RecruitFilterModels.ModelListResponse response) {
        if (error != null) {
            Toast.makeText(ctx, "Error loading states", Toast.LENGTH_LONG).show();
        } else {
            if (response == null || !response.successInfo.success) {
                Toast.makeText(ctx, "Error loading states", Toast.LENGTH_LONG).show();
            } else {
                // The state list is replaced outright and pendingState is recopied, so the next
                // sub-select screen sees the new list.
                this.filterState.hsStates = response.data;
                this.pendingState = copyState(this.filterState);
                refreshRows();
                // Cities and counties belonged to the old states, so they are loaded again.
                loadCities(ctx);
            }
        }
    }

    /**
     * Second step of the chain: asks for cities and counties using the ids in
     * filterState.hsStates, or clears both lists locally when there are no states to send.
     */
    private void loadCities(Context ctx) {
        if (ListUtils.count(this.filterState.hsStates) != 0) {
            JsonObject params = ListUtils.buildParams(this.sportId, this.sessionKey, this.filterState.hsStates);
            new ApiHelper().execute(ctx, new JsonBodyRequest<>("https://mobile.schoolsapi.example/Schools/GetCitiesCountiesByStateIDs",
                    params,
                    RecruitFilterModels.HsResponse.class),
                    (error, result) -> onCitiesLoaded(ctx, error, result));
        } else {
            this.filterState.hsCodes.clear();
            this.filterState.hsCategories.clear();
            this.pendingState = copyState(this.filterState);
            refreshRows();
        }
    }

    /**
     * On success both cities (hsCodes) and counties (hsCategories) are replaced from one response;
     * on failure a toast is shown and the old lists stay.
     */
    private void onCitiesLoaded(Context ctx, Exception error, RecruitFilterModels.HsResponse response) {
        if (error != null) {
            Toast.makeText(ctx, "Error loading cities/counties", Toast.LENGTH_LONG).show();
        } else {
            if (response == null || !response.successInfo.success) {
                Toast.makeText(ctx, "Error loading cities/counties", Toast.LENGTH_LONG).show();
            } else {
                this.filterState.hsCodes = response.data.hsCodes;
                this.filterState.hsCategories = response.data.hsCategories;
                this.pendingState = copyState(this.filterState);
                refreshRows();
            }
        }
    }

    /**
     * Only unticks each option, leaving the entries in the list so they can still be chosen again.
     */
    private void clearSelections(List<BaseModels.FilterOption> list) {
        for (BaseModels.FilterOption x : list) {
            x.selected = false;
        }
    }

    /**
     * Unticks the coach, tag, type and rank options and empties the dependent state, city and
     * county lists. It also sets switch 8 off, switch 9 on (where it exists) and every text field
     * to "". It does not refresh badges itself, which is why the caller in onRowClicked calls
     * refreshRows afterwards.
     */
    private void resetFilters() {
        clearSelections(this.filterState.tags);
        clearSelections(this.filterState.hsCoaches);
        this.filterState.hsStates.clear();
        this.filterState.hsCodes.clear();
        this.filterState.hsCategories.clear();
        clearSelections(this.filterState.hsTypes);
        clearSelections(this.filterState.rankCodes);

        ListUtils.findRowByCode(this.rows, 8).setSwitchState(false);

        if (this.sportId == 18 || this.sportId == 54) {
            ListUtils.findRowByCode(this.rows, 9).setSwitchState(true);
        }

        ListUtils.findRowByCode(this.rows, 16).setEditTextValue("");
        ListUtils.findRowByCode(this.rows, 5).setEditTextValue("");
        ListUtils.findRowByCode(this.rows, 4).setEditTextValue("");
        ListUtils.findRowByCode(this.rows, 15).setEditTextValue("");
        // pendingState is recopied so a sub-select screen opened next starts from the cleared
        // values.
        this.pendingState = copyState(this.filterState);
        // Slides each visible child from one list width to the left back to its place; the loop
        // starts at 1, so child 0 is not animated.
        for (int i = 1; i <= this.listView.getLastVisiblePosition(); i++) {
            ObjectAnimator subAnim = ObjectAnimator.ofFloat(this.listView.getChildAt(i), "translationX", -this.listView.getWidth(), 0.0f);
            subAnim.setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
        }
    }

    /**
     * Uses the same in-flight check as loadSchoolsFilter, so a second tap while a submit is
     * pending is dropped.
     */
    private void submitFilter(Context ctx) {
        if (submitRequest != null && !submitRequest.isDone() && !submitRequest.isCancelled()) {
            return;
        }
        JsonObject params = buildSubmitBody();
        submitRequest = new ApiHelper().execute(ctx,
                new JsonBodyRequest<>("https://mobile.schoolsapi.example/Schools/SubmitSchoolsFilter",
                        params, JsonObject.class),
                (error, result) -> onSubmitFinished(ctx, error, result));
    }

    private void onSubmitFinished(Context ctx, Exception error, JsonObject response) {
        // On error the screen stays open, shows a toast and brings the list back.
        if (error != null) {
            Toast.makeText(ctx, "Error submitting info", Toast.LENGTH_SHORT).show();
            this.progressBar.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        } else {
            // On success the screen closes with the RESULT_OK set earlier in onDoneClicked.
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        }
    }

    /**
     * Text and switch rows are read from the list rows, and multi-choice values come from
     * filterState. The request is serialized with Gson and parsed back into a JsonObject, the type
     * JsonBodyRequest takes as its body.
     */
    private JsonObject buildSubmitBody() {
        Gson jsonConverter = new Gson();
        RecruitFilterModels.FilterRequest req = new RecruitFilterModels.FilterRequest();
        req.filterData = new RecruitFilterModels.FilterStrings();
        req.sessionHashKey = this.sessionKey;
        req.sportId = this.sportId;

        if (this.sportId == 18 || this.sportId == 54) {
            req.filterData.searchFlag = ListUtils.findRowByCode(this.rows, 9).getSwitchState();
        }

        // StringUtils.defaultString turns a null field into "", so a text row that was never
        // filled is sent as an empty string rather than null.
        req.filterData.areaCode = StringUtils.defaultString(ListUtils.findRowByCode(this.rows, 16).getEditTextValue());
        req.filterData.eventTypeSearchName = StringUtils.defaultString(ListUtils.findRowByCode(this.rows, 5).getEditTextValue());
        req.filterData.hsName = StringUtils.defaultString(ListUtils.findRowByCode(this.rows, 4).getEditTextValue());
        req.filterData.zipCode = StringUtils.defaultString(ListUtils.findRowByCode(this.rows, 15).getEditTextValue());

        req.filterData.hasPhotoOnly = ListUtils.findRowByCode(this.rows, 8).getSwitchState();

        // Each output list is created only when the source list has entries; an empty source
        // leaves the field at whatever FilterStrings sets, and the loop below adds nothing. Only
        // ticked options are copied, for example 2 ticked out of 5 cities send 2 values.
        if (ListUtils.count(this.filterState.hsCodes) != 0) {
            req.filterData.hsCodes = new ArrayList();
        }

        for (BaseModels.FilterOption option : this.filterState.hsCodes) {
            if (option.selected) {
                req.filterData.hsCodes.add(option.value);
            }
        }

        if (ListUtils.count(this.filterState.hsCategories) != 0) {
            req.filterData.hsCategories = new ArrayList();
        }

        for (BaseModels.FilterOption option : this.filterState.hsCategories) {
            if (option.selected) {
                req.filterData.hsCategories.add(option.value);
            }
        }

        if (ListUtils.count(this.filterState.hsCoaches) != 0) {
            req.filterData.hsCoaches = new ArrayList();
        }

        for (BaseModels.FilterOption option : this.filterState.hsCoaches) {
            if (option.selected) {
                req.filterData.hsCoaches.add(option.value);
            }
        }

        if (ListUtils.count(this.filterState.hsStates) != 0) {
            req.filterData.hsStates = new ArrayList();
        }

        for (BaseModels.FilterOption option : this.filterState.hsStates) {
            if (option.selected) {
                req.filterData.hsStates.add(option.value);
            }
        }

        if (ListUtils.count(this.filterState.tags) != 0) {
            req.filterData.tags = new ArrayList();
        }

        for (BaseModels.FilterOption option : filterState.tags) {
            if (option.selected) {
                req.filterData.tags.add(option.value);
            }
        }

        if (ListUtils.count(this.filterState.hsTypes) != 0) {
            req.filterData.hsTypes = new ArrayList();
        }

        for (BaseModels.FilterOption option : this.filterState.hsTypes) {
            if (option.selected) {
                req.filterData.hsTypes.add(option.value);
            }
        }

        if (ListUtils.count(this.filterState.rankCodes) != 0) {
            req.filterData.rankCodes = new ArrayList();
        }

        for (BaseModels.FilterOption option : this.filterState.rankCodes) {
            if (option.selected) {
                req.filterData.rankCodes.add(option.value);
            }
        }

        // Gson writes the request to a string, and JsonParser turns that string into the tree
        // object the request body needs.
        JsonParser jsonParser = new JsonParser();
        return (JsonObject) jsonParser.parse(jsonConverter.toJson(req));
    }

    /**
     * Converts a row index in rows into a child index among the views the ListView currently
     * holds, and returns when that row is not on screen. For example, with the first visible
     * position 3 and no header views, row 5 maps to child 2; row 1 would give -1 and is skipped.
     */
    private void animateRowIn(int idxForRow) {
        int startingIdx = this.listView.getFirstVisiblePosition() - this.listView.getHeaderViewsCount();
        int childIdx = idxForRow - startingIdx;
        if (childIdx < 0 || childIdx >= this.listView.getChildCount()) {
            return;
        }
        ObjectAnimator subAnim = ObjectAnimator.ofFloat(this.listView.getChildAt(childIdx), "translationX", -this.listView.getWidth(), 0.0f);
        subAnim.setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
    }

    /**
     * Forwards the clicked position to onRowClicked on the enclosing fragment.
     */
    private class RowClickListener implements AdapterView.OnItemClickListener {
        private RowClickListener() {
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SchoolFilterFragment.this.onRowClicked(position);
        }
    }

    /**
     * The row's number decides what a tap does: 0 resets every filter in place, while 2, 6, 7 and
     * 11 to 14 open the sub-select screen with a title. Any other number, such as the text and
     * switch rows, opens nothing.
     */
    private void onRowClicked(int position) {
        int reqCode = this.rows.get(position).getItemPosition();
        Intent subSelectIntent = new Intent(getActivity(), MainFilterSubSelectActivity.class);
        subSelectIntent.putExtra("FilterType", 2);
        subSelectIntent.putExtra("RequestCode", reqCode);

        switch (reqCode) {
            case 0:
                resetFilters();
                refreshRows();
                return;
            case 2:
                subSelectIntent.putExtra("FilterTitle", "Coach");
                break;
            case 6:
                subSelectIntent.putExtra("FilterTitle", "School Type");
                break;
            case 7:
                subSelectIntent.putExtra("FilterTitle", "Tag");
                break;
            case 11:
                subSelectIntent.putExtra("FilterTitle", "Country");
                break;
            case 12:
                // State, city and county pickers open only when pendingState has entries for them;
                // each list is filled by the reload chain that follows the choice above it.
                if (this.pendingState.hsStates.isEmpty()) {
                    return;
                }
                subSelectIntent.putExtra("FilterTitle", "State");
                break;
            case 13:
                if (this.pendingState.hsCodes.isEmpty()) {
                    return;
                }
                subSelectIntent.putExtra("FilterTitle", "City");
                break;
            case 14:
                if (this.pendingState.hsCategories.isEmpty()) {
                    return;
                }
                subSelectIntent.putExtra("FilterTitle", "County");
                break;
            default:
                return;
        }

        launchSubFilter(subSelectIntent, reqCode);
    }

    /**
     * The sticky post keeps pendingState available to the sub-select activity even though that
     * activity subscribes only after it starts. The screen edits that same object, which
     * onSubFilterResult then commits or discards.
     */
    private void launchSubFilter(Intent intent, int reqCode) {
        EventBus.getDefault().postSticky(this.pendingState);
        this.filterLauncher.launch(intent.putExtra("RequestCode", reqCode));
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Every row first gets the default marker, and then each non-empty filterState list puts a
     * badge showing ListUtils.count of that list on its row. For example, a tag list whose count
     * is 3 gives row 7 an icon reading "3".
     */
    private void refreshRows() {
        for (FilterItem item : this.rows) {
            item.setImgMarker(this.defaultIcon);
        }
        if (ListUtils.count(this.filterState.tags) != 0) {
            ListUtils.findRowByCode(this.rows, 7).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.tags))));
        }
        if (ListUtils.count(this.filterState.hsCoaches) != 0) {
            ListUtils.findRowByCode(this.rows, 11).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.hsCoaches))));
        }
        if (ListUtils.count(this.filterState.hsStates) != 0) {
            ListUtils.findRowByCode(this.rows, 12).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.hsStates))));
        }
        if (ListUtils.count(this.filterState.hsCodes) != 0) {
            ListUtils.findRowByCode(this.rows, 13).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.hsCodes))));
        }
        if (ListUtils.count(this.filterState.hsCategories) != 0) {
            ListUtils.findRowByCode(this.rows, 14).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.hsCategories))));
        }
        if (ListUtils.count(this.filterState.hsTypes) != 0) {
            ListUtils.findRowByCode(this.rows, 6).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.hsTypes))));
        }
        if (ListUtils.count(this.filterState.rankCodes) != 0) {
            ListUtils.findRowByCode(this.rows, 2).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.count(this.filterState.rankCodes))));
        }
        // The adapter is told once at the end, after all marker changes, so the list redraws one
        // time.
        this.rowAdapter.notifyDataSetChanged();
    }

    /**
     * All copies between filterState and pendingState go through this method, which hands the work
     * to FilterStateCopier.
     */
    private static RecruitFilterModels.FilterModels copyState(RecruitFilterModels.FilterModels state) {
        FilterStateCopier stateCopier = new FilterStateCopier();
        return stateCopier.copy(state);
    }
}
