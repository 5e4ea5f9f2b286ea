/*
 * Runs a prospect search filter screen. On creation it sends two requests, one for the
 * saved-filter names and one for the filter definition, and builds the rows only when the
 * definition arrives. FilterAdapter shares the filterItems and savedFilterOptions lists, and code
 * finds rows by numeric id: 4 is name, 15 is zip and 17 is the saved-filter spinner. Multi-select
 * rows open a sub-select activity after posting pendingFilterData as a sticky EventBus event, and
 * an OK result commits that working copy into currentFilterData. Done turns currentFilterData into
 * a submit request and finishes the host activity once it succeeds.
 */
package app.filter;

import android.animation.ObjectAnimator;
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

import app.util.KeyboardUtils;

import jumpforward.feature.zentezo.api.data.FilterItem;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;

import session.SessionStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.filter.views.MainFilterSubSelectActivity;
import jumpforward.foundation.network.data.BaseModels;

import state.FilterStateCopier;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import lists.ListUtils;

import recruit.models.RecruitFilterModels;

/**
 * Works only inside an activity that owns an actionbar_done view, because it wires that view and
 * sets the activity's result and finishes it itself.
 */
public class ProspectFilterFragment extends Fragment {
    /**
     * These titles serve both as row labels and as the FilterTitle extra sent to the sub-select
     * screen, so the two always match.
     */
    private static final String FILTER_TITLE_RATING = "Rating";
    private static final String FILTER_TITLE_RECRUITED_POSITION = "Recruited Position";
    private static final String FILTER_TITLE_POSITION = "Position";
    private static final String FILTER_TITLE_COMMUNICATION_STATUS = "Communication Status";
    private static final String FILTER_TITLE_GRADUATION_YEAR = "Graduation Year";
    private static final String FILTER_TITLE_TAG = "Tag";
    private static final String FILTER_TITLE_EVENT = "Event";
    private static final String FILTER_TITLE_STATE = "State";
    private static final String FILTER_TITLE_COACH = "Coach";

    /**
     * Read once from SessionStore in onCreateView and sent with every request.
     */
    private String sessionHashKey;
    private int sportId;
    private FilterAdapter adapter;
    private Drawable defaultIcon;
    private ProgressBarCircularIndeterminate progressBar;
    /**
     * Set by onFiltersLoaded, and the only flag updateIfReady checks before redrawing rows.
     */
    private boolean filtersLoaded;
    private boolean savedFiltersLoaded;

    /**
     * Holds the task for the filter-definition request, so loadFilters does not start a second
     * pair of loads while it is pending.
     */
    private RequestTask savedFiltersRequest;
    /**
     * Committed selections, read by refreshFilterRows and buildSubmitRequest, and null until the
     * definition loads.
     */
    private RecruitFilterModels.ProfileSectionModels currentFilterData;
    private List<FilterItem> filterItems;
    private ListView filterList;
    private RequestTask submitRequest;

    // Working copy handed to the sub-select screen; committed to currentFilterData on OK
    private RecruitFilterModels.ProfileSectionModels pendingFilterData;
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * The adapter gets this same list object, so it must be cleared and refilled in place, never
     * reassigned. Once loaded, index 0 is a placeholder.
     */
    private List<BaseModels.OptionModel> savedFilterOptions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is set up before the loads start so their callbacks can notify it.
        // registerForActivityResult must be called while the fragment is being created, before it
        // starts.
        SessionStore store = SessionStore.instance;
        sessionHashKey = store.getSessionHashKey();
        sportId = store.getSportId();

        View root = inflater.inflate(R.layout.activity_filter, container, false);
        defaultIcon = KeyboardUtils.getDefaultIcon(getActivity());

        progressBar = root.findViewById(R.id.filterProgress);
        filterItems = new ArrayList<>();
        filterList = root.findViewById(R.id.filter_list);
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(this::onDoneClicked);

        adapter = new FilterAdapter(getActivity(), R.layout.custom_filter_list_item, filterItems, savedFilterOptions);
        adapter.setSelectedListener(new ItemSelectedListener());
        filterList.setAdapter(adapter);
        // Lets edit-text and spinner views inside rows take focus instead of the row itself.
        filterList.setItemsCanFocus(true);
        filterList.setOnItemClickListener(new ItemClickListener());

        // Stays visible until onFiltersLoaded hides it, whatever the outcome.
        progressBar.setVisibility(View.VISIBLE);

        registerResultLauncher();
        loadFilters(getActivity());

        return root;
    }

    /**
     * Fed by the saved-filter spinner inside a row, so position indexes savedFilterOptions, not
     * filterItems.
     */
    private class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onItemSelectedAt(ProspectFilterFragment.this, position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Position here is an index into filterItems, and openSubFilter turns it into the row id.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onItemClickAt(ProspectFilterFragment.this, position);
        }
    }

    /**
     * Turns an adapter index into a child-view index, because ListView only has children for
     * visible rows. For example, index 10 with first visible position 6 and no headers gives child
     * 4. Rows outside the visible range are skipped without an animation.
     */
    private void animateRowIn(int index) {
        int visibleIndex = index - (filterList.getFirstVisiblePosition() - filterList.getHeaderViewsCount());
        if (visibleIndex >= 0 && visibleIndex < filterList.getChildCount()) {
            View row = filterList.getChildAt(visibleIndex);
            ObjectAnimator animator = ObjectAnimator.ofFloat(row, "translationX", -filterList.getWidth(), 0);
            animator.setDuration(getResources().getInteger(R.integer.row_animate_time_full));
            animator.start();
        }
    }

    /**
     * Resets the committed selections in place: every option list, the name and zip text, and the
     * spinner back to its placeholder at index 0. pendingFilterData is then copied again so the
     * next sub-select screen starts from the cleared state. The loop slides in visible children 1
     * through the last visible position, using that position directly as a child index.
     */
    private void clearSelections() {
        uncheckAll(currentFilterData.communicationStatuses);
        uncheckAll(currentFilterData.customOptions);
        uncheckAll(currentFilterData.graduationYears);
        uncheckAll(currentFilterData.positions);
        uncheckAll(currentFilterData.ratings);
        uncheckAll(currentFilterData.recruitedPositions);
        uncheckAll(currentFilterData.coaches);
        uncheckAll(currentFilterData.states);
        uncheckAll(currentFilterData.tags);
        uncheckAll(currentFilterData.events);
        ListUtils.findById(filterItems, 4).setEditTextValue("");
        ListUtils.findById(filterItems, 15).setEditTextValue("");
        ListUtils.findById(filterItems, 17).setSelectedIndex(0);
        pendingFilterData = copyFilterData(currentFilterData);
        for (int i = 1; i <= filterList.getLastVisiblePosition(); i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(filterList.getChildAt(i), "translationX", -filterList.getWidth(), 0);
            animator.setDuration(getResources().getInteger(R.integer.row_animate_time_full));
            animator.start();
        }
    }

    /**
     * The sticky post must come before launch so the sub-select activity can read the working copy
     * as soon as it starts. The transition override follows the launch so it applies to that
     * activity.
     */
    private void startSubSelect(Intent intent, int requestCode) {
        EventBus.getDefault().postSticky(pendingFilterData);
        intent.putExtra("RequestCode", requestCode);
        resultLauncher.launch(intent);
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Changes the options in place. The list must be non-null, or the iterator call throws.
     */
    private void uncheckAll(List<BaseModels.FilterOption> filters) {
        Iterator<BaseModels.FilterOption> iterator = filters.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = false;
        }
    }

    /**
     * The switch runs on the row's id from getItemPosition, not on its list index. For example,
     * tapping list index 7 gives id 5, the Rating row. Ids with no case, such as headings, name,
     * zip and the spinner, do nothing.
     */
    private void openSubFilter(int index) {
        final int requestCode = filterItems.get(index).getItemPosition();
        Intent intent = new Intent(getActivity(), MainFilterSubSelectActivity.class);
        intent.putExtra("FilterType", 1);
        intent.putExtra("RequestCode", requestCode);
        switch (requestCode) {
            // Row id 0 resets every selection
            case 0: {
                clearSelections();
                refreshFilterRows();
                break;
            }
            case 2: {
                intent.putExtra("FilterTitle", FILTER_TITLE_COACH);
                startSubSelect(intent, requestCode);
                break;
            }
            case 5: {
                intent.putExtra("FilterTitle", FILTER_TITLE_RATING);
                startSubSelect(intent, requestCode);
                break;
            }
            case 6: {
                intent.putExtra("FilterTitle", FILTER_TITLE_RECRUITED_POSITION);
                startSubSelect(intent, requestCode);
                break;
            }
            case 7: {
                intent.putExtra("FilterTitle", FILTER_TITLE_POSITION);
                startSubSelect(intent, requestCode);
                break;
            }
            case 8: {
                intent.putExtra("FilterTitle", FILTER_TITLE_COMMUNICATION_STATUS);
                startSubSelect(intent, requestCode);
                break;
            }
            case 9: {
                // The custom row's title comes from the server data, not from a constant.
                intent.putExtra("FilterTitle", currentFilterData.customTitle);
                startSubSelect(intent, requestCode);
                break;
            }
            case 10: {
                intent.putExtra("FilterTitle", FILTER_TITLE_GRADUATION_YEAR);
                startSubSelect(intent, requestCode);
                break;
            }
            case 11: {
                intent.putExtra("FilterTitle", FILTER_TITLE_TAG);
                startSubSelect(intent, requestCode);
                break;
            }
            case 12: {
                intent.putExtra("FilterTitle", FILTER_TITLE_EVENT);
                startSubSelect(intent, requestCode);
                break;
            }
            case 14: {
                intent.putExtra("FilterTitle", FILTER_TITLE_STATE);
                startSubSelect(intent, requestCode);
                break;
            }
        }
    }

    /**
     * Every non-spinner row first gets the default icon back, so a row whose count dropped to zero
     * loses its old badge. Each option list with selections then gets a badge showing its count;
     * with 3 ratings selected, row 5 shows an icon drawn with "3". Only currentFilterData is read,
     * never the pending copy.
     */
    private void refreshFilterRows() {
        for (FilterItem item : filterItems) {
            if (!item.isSpinner()) {
                item.setImgMarker(defaultIcon);
            }
        }
        if (ListUtils.countSelected(currentFilterData.coaches) != 0) {
            ListUtils.findById(filterItems, 2).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.coaches))));
        }
        if (ListUtils.countSelected(currentFilterData.ratings) != 0) {
            ListUtils.findById(filterItems, 5).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.ratings))));
        }
        if (ListUtils.countSelected(currentFilterData.recruitedPositions) != 0) {
            ListUtils.findById(filterItems, 6).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.recruitedPositions))));
        }
        if (ListUtils.countSelected(currentFilterData.positions) != 0) {
            ListUtils.findById(filterItems, 7).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.positions))));
        }
        if (ListUtils.countSelected(currentFilterData.communicationStatuses) != 0) {
            ListUtils.findById(filterItems, 8).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.communicationStatuses))));
        }
        if (ListUtils.countSelected(currentFilterData.customOptions) != 0) {
            ListUtils.findById(filterItems, 9).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.customOptions))));
        }
        if (ListUtils.countSelected(currentFilterData.graduationYears) != 0) {
            ListUtils.findById(filterItems, 10).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.graduationYears))));
        }
        if (ListUtils.countSelected(currentFilterData.tags) != 0) {
            ListUtils.findById(filterItems, 11).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.tags))));
        }
        if (ListUtils.countSelected(currentFilterData.events) != 0) {
            ListUtils.findById(filterItems, 12).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.events))));
        }
        if (ListUtils.countSelected(currentFilterData.states) != 0) {
            ListUtils.findById(filterItems, 14).setImgMarker(KeyboardUtils.createIcon(getActivity(), String.valueOf(ListUtils.countSelected(currentFilterData.states))));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Every transfer between currentFilterData and pendingFilterData goes through this helper.
     */
    private static RecruitFilterModels.ProfileSectionModels copyFilterData(RecruitFilterModels.ProfileSectionModels source) {
        return new FilterStateCopier().copy(source);
    }

    /**
     * Builds the submit body from committed state. Name and zip come from rows 4 and 15 and fall
     * back to "" when the row or its text is null.
     */
    private JsonObject buildSubmitRequest() {
        Gson converter = new Gson();
        RecruitFilterModels.NFilterRequest request = new RecruitFilterModels.NFilterRequest();
        request.filterData = new RecruitFilterModels.FilterCriteria();
        request.sessionHashKey = sessionHashKey;
        request.sportId = sportId;

        FilterItem nameItem = ListUtils.findById(filterItems, 4);
        request.filterData.name = nameItem == null ? "" : StringUtils.defaultString(nameItem.getEditTextValue());
        FilterItem zipItem = ListUtils.findById(filterItems, 15);
        request.filterData.zipCode = zipItem != null ? StringUtils.defaultString(zipItem.getEditTextValue()) : "";

        // A request list is created only when something is selected. With nothing selected the
        // field stays null, which Gson leaves out by default, and the loop below adds nothing.
        if (ListUtils.countSelected(currentFilterData.coaches) != 0L) {
            request.filterData.coaches = new ArrayList<>();
        }
        // Adds the values of selected options in source order. The same pattern repeats for each
        // option list below.
        for (BaseModels.FilterOption option : currentFilterData.coaches) {
            if (option.selected) {
                request.filterData.coaches.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.ratings) != 0L) {
            request.filterData.ratings = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.ratings) {
            if (option.selected) {
                request.filterData.ratings.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.recruitedPositions) != 0L) {
            request.filterData.recruitedPositions = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.recruitedPositions) {
            if (option.selected) {
                request.filterData.recruitedPositions.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.positions) != 0L) {
            request.filterData.positions = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.positions) {
            if (option.selected) {
                request.filterData.positions.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.communicationStatuses) != 0L) {
            request.filterData.communicationStatuses = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.communicationStatuses) {
            if (option.selected) {
                request.filterData.communicationStatuses.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.customOptions) != 0L) {
            request.filterData.customOptions = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.customOptions) {
            if (option.selected) {
                request.filterData.customOptions.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.graduationYears) != 0L) {
            request.filterData.graduationYears = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.graduationYears) {
            if (option.selected) {
                request.filterData.graduationYears.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.tags) != 0L) {
            request.filterData.tags = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.tags) {
            if (option.selected) {
                request.filterData.tags.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.events) != 0L) {
            request.filterData.events = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.events) {
            if (option.selected) {
                request.filterData.events.add(option.value);
            }
        }

        if (ListUtils.countSelected(currentFilterData.states) != 0L) {
            request.filterData.states = new ArrayList<>();
        }
        for (BaseModels.FilterOption option : currentFilterData.states) {
            if (option.selected) {
                request.filterData.states.add(option.value);
            }
        }

        // Serializes to a string, then parses it back into a JsonObject tree, the body type the
        // request is built with.
        return (JsonObject) new JsonParser().parse(converter.toJson(request));
    }

    /**
     * Results come back to onSubSelectResult no matter which row launched the screen.
     */
    private void registerResultLauncher() {
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSubSelectResult);
    }

    /**
     * A loaded saved filter replaces both the committed and pending state, then its name and zip
     * go into rows 4 and 15 and the badges are redrawn. On an error or an unsuccessful status,
     * only a toast is shown and the current selections stay.
     */
    private void onNamedFilterLoaded(Context context, Exception error, RecruitFilterModels.ProfileResponse response) {
        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }
        if (response != null && response.status.success) {
            currentFilterData = response.data;
            pendingFilterData = copyFilterData(currentFilterData);
            ListUtils.findById(filterItems, 4).setEditTextValue(currentFilterData.name);
            ListUtils.findById(filterItems, 15).setEditTextValue(currentFilterData.zipCode);
            refreshFilterRows();
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * RESULT_CANCELED (0) throws away sub-select edits by copying the committed state over the
     * pending one. RESULT_OK (-1) with data commits the pending copy, redraws the badges and
     * slides in the row whose id came back as RequestCode. Any other code changes nothing.
     */
    private void onSubSelectResult(ActivityResult result) {
        if (result.getResultCode() == 0) {
            pendingFilterData = copyFilterData(currentFilterData);
        }
        if (result.getResultCode() == -1 && result.getData() != null) {
            int requestCode = result.getData().getIntExtra("RequestCode", -1);
            currentFilterData = copyFilterData(pendingFilterData);
            refreshFilterRows();
            animateRowIn(filterItems.indexOf(ListUtils.findById(filterItems, requestCode)));
        }
    }

    /**
     * The option's value must be a numeric string, or parseInt throws NumberFormatException.
     */
    private void addSavedFilterOption(BaseModels.FilterOption option) {
        BaseModels.OptionModel model = new BaseModels.OptionModel();
        model.name = option.name;
        model.id = Integer.parseInt(option.value);
        savedFilterOptions.add(model);
    }

    /**
     * Rebuilds the shared list in place: a placeholder with id 0 at index 0, then the server
     * options from index 1 in the order received. updateIfReady then redraws only if the
     * definition has already arrived.
     */
    private void onSavedFiltersLoaded(Context context, Exception error, RecruitFilterModels.ListResponse response) {
        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            return;
        }
        if (response != null && response.status.success) {
            savedFilterOptions.clear();
            BaseModels.OptionModel placeholder = new BaseModels.OptionModel();
            placeholder.name = "Select to apply";
            placeholder.id = 0;
            savedFilterOptions.add(placeholder);
            IterableUtils.forEach(response.options, this::addSavedFilterOption);
            savedFiltersLoaded = true;
            updateIfReady();
        } else {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Index 0 is the placeholder and an out-of-range index has no entry, so both return early. A
     * spinner also reports position 0 when first laid out, which this guard ignores. The filter is
     * requested by name, not by id.
     */
    private void loadSavedFilter(int index) {
        if (index == 0 || index >= savedFilterOptions.size()) {
            return;
        }
        Context context = getActivity();
        String filterName = savedFilterOptions.get(index).name;
        JsonObject params = new JsonObject();
        params.addProperty("SessionHashKey", sessionHashKey);
        params.addProperty("SportID", sportId);
        params.addProperty("FilterName", filterName);
        new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.prospects.example/Prospects/GetProspectsNamedFilter", params, RecruitFilterModels.ProfileResponse.class), (error, response) -> onNamedFilterLoaded(context, error, response));
    }

    /**
     * Hides the progress bar before branching, so it is gone on every path.
     */
    private void onFiltersLoaded(Context context, Exception error, RecruitFilterModels.ProfileResponse response) {
        progressBar.setVisibility(View.GONE);
        filterList.setVisibility(View.VISIBLE);
        if (error != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            // When the definition cannot load, the screen cannot work, so the host activity closes
            // with RESULT_CANCELED.
            if (getActivity() != null) {
                getActivity().setResult(0);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
            return;
        }
        if (response != null && response.status.success) {
            currentFilterData = response.data;
            pendingFilterData = copyFilterData(currentFilterData);
            // Builds the 18 rows in display order. Plain-text rows are headings, and the last
            // argument is the row id that findById looks up in clearSelections, openSubFilter,
            // refreshFilterRows, buildSubmitRequest and onSubSelectResult. Changing an id means
            // changing all of those uses.
            filterItems.add(new FilterItem(true));
            filterItems.add(new FilterItem("Saved Filters:"));
            filterItems.add(new FilterItem("Select to apply", true, 17));
            filterItems.add(new FilterItem("Recruiting Coach:"));
            filterItems.add(new FilterItem(FILTER_TITLE_COACH, defaultIcon, 2));
            filterItems.add(new FilterItem("Find Prospect(s) that have:"));
            filterItems.add(new FilterItem(true, "Name", 524288, response.data.name, 4));
            filterItems.add(new FilterItem(FILTER_TITLE_RATING, defaultIcon, 5));
            filterItems.add(new FilterItem(FILTER_TITLE_RECRUITED_POSITION, defaultIcon, 6));
            filterItems.add(new FilterItem(FILTER_TITLE_POSITION, defaultIcon, 7));
            filterItems.add(new FilterItem(FILTER_TITLE_COMMUNICATION_STATUS, defaultIcon, 8));
            filterItems.add(new FilterItem(response.data.customTitle, defaultIcon, 9));
            filterItems.add(new FilterItem(FILTER_TITLE_GRADUATION_YEAR, defaultIcon, 10));
            filterItems.add(new FilterItem(FILTER_TITLE_TAG, defaultIcon, 11));
            filterItems.add(new FilterItem(FILTER_TITLE_EVENT, defaultIcon, 12));
            filterItems.add(new FilterItem("Home Geography"));
            filterItems.add(new FilterItem(FILTER_TITLE_STATE, defaultIcon, 14));
            filterItems.add(new FilterItem(true, "Zip Code", 3, response.data.zipCode, 15));
            adapter.notifyDataSetChanged();
            filtersLoaded = true;
            updateIfReady();
        } else {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().setResult(0);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        }
    }

    /**
     * Ignored until the definition has loaded. RESULT_OK is set before the submit finishes, and
     * onSubmitResponse lowers it to 0 on error. The list is hidden behind the progress bar while
     * the request runs.
     */
    private void onDoneClicked(View view) {
        if (currentFilterData == null) {
            return;
        }
        submitFilters(getActivity());
        Intent result = new Intent();
        getActivity().setResult(-1, result);
        filterList.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * On error the list comes back, the result drops to RESULT_CANCELED and the activity stays
     * open so Done can be tapped again. On success the activity finishes with the RESULT_OK set in
     * onDoneClicked, and the response body is never read.
     */
    private void onSubmitResponse(Context context, Exception error, JsonObject response) {
        if (error != null) {
            Toast.makeText(context, "Error submitting info", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            filterList.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                getActivity().setResult(0);
            }
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
        }
    }

    /**
     * Both requests share one params object. Only the definition task is stored, so the guard
     * checks that request alone, and the saved-filters callback may arrive before or after it.
     */
    private void loadFilters(Context context) {
        if (savedFiltersRequest == null || savedFiltersRequest.isDone() || savedFiltersRequest.isCancelled()) {
            JsonObject params = new JsonObject();
            params.addProperty("SessionHashKey", sessionHashKey);
            params.addProperty("SportID", sportId);
            new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.prospects.example/Prospects/GetProspectsSavedFilter", params, RecruitFilterModels.ListResponse.class), (error, response) -> onSavedFiltersLoaded(context, error, response));

            savedFiltersRequest = new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.prospects.example/Prospects/GetProspectsFilter", params, RecruitFilterModels.ProfileResponse.class), (error, response) -> onFiltersLoaded(context, error, response));
        }
    }

    // The filter definition must have arrived before rows are refreshed; the saved filters may
    // arrive before or after it, or not at all
    private void updateIfReady() {
        if (filtersLoaded) {
            // Once the definition has arrived, the adapter is notified and the badges are drawn
            // again from the current selections.
            adapter.notifyDataSetChanged();
            refreshFilterRows();
        }
    }

    /**
     * A repeat Done tap while a submit is still pending sends nothing new.
     */
    private void submitFilters(Context context) {
        if (submitRequest == null || submitRequest.isDone() || submitRequest.isCancelled()) {
            JsonObject params = buildSubmitRequest();
            submitRequest = new ApiHelper().execute(context, new JsonBodyRequest<>("https://mobile.prospects.example/Prospects/SubmitProspectsFilter", params, JsonObject.class), (error, response) -> onSubmitResponse(context, error, response));
        }
    }

    /**
     * Forwards the spinner position to the instance, which ignores the placeholder and
     * out-of-range entries.
     */
    private static void onItemSelectedAt(ProspectFilterFragment fragment, int position) {
        fragment.loadSavedFilter(position);
    }

    /**
     * Forwards the tapped list index to the instance, which maps it to a row id.
     */
    private static void onItemClickAt(ProspectFilterFragment fragment, int position) {
        fragment.openSubFilter(position);
    }
}
