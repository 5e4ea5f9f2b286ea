/*
 * Fetches the schools filter data from the server, presents it as a list of header, picker, text
 * and switch rows, and posts the edited filter back when the activity's done button is tapped. The
 * response is held twice. mainResponse is the committed state and clonedResponse is a Kryo deep
 * copy that is handed to the sub-selection screen, so a cancelled sub-selection can be thrown away
 * by copying main again. Choosing countries loads states, and choosing states loads cities and
 * counties, each through its own request. Rows are found by the numeric id given to each
 * FilterItem, and the same ids serve as request codes for the sub-selection screen.
 */
package jumpforward.feature.zentezo.filter.views;

import active.jfapplicationdata.GlobalAppData;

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

import androidx.fragment.app.Fragment;

import com.esotericsoftware.kryo.Kryo;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import jumpforward.feature.zentezo.R;
import jumpforward.feature.zentezo.api.data.FilterItem;
import jumpforward.feature.zentezo.api.model.FilterModels;
import jumpforward.feature.zentezo.api.utils.FilterUtilities;
import jumpforward.foundation.network.data.BaseModels;
import jumpforward.foundation.network.helper.ApiJob;
import jumpforward.foundation.network.helper.JsonApiHelper;
import jumpforward.foundation.network.helper.JsonApiRequest;
import jumpforward.foundation.resources.utils.UiUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Must be hosted in an activity whose layout contains R.id.actionbar_done, because onCreateView
 * looks that view up through getActivity().
 */
public class SchoolsFilterFragment extends Fragment{

    /**
     * Rows shown by the adapter, filled only after a successful load. Picker, text and switch rows
     * are located in it by their item id (2, 4, 5 ... 16), not by their index.
     */
    private List<FilterItem> dataList;
    private ListView mFilterList;
    private CustomFilterAdapter adapter;
    private Drawable imgMarker;
    private ProgressBarCircularIndeterminate pBar;
    /**
     * Handles of the last load and submit requests. They are kept only so that a second request is
     * not started while one is still running.
     */
    private ApiJob loading, submitting;
    /**
     * Committed filter state. It stays null until the load succeeds, and the done handler checks
     * that before submitting.
     */
    private FilterModels.SchoolsFilterModel mainResponse;
    /**
     * Working copy posted to the sub-selection screen. It is rebuilt from mainResponse after every
     * change that is kept, so the two never share objects.
     */
    private FilterModels.SchoolsFilterModel clonedResponse;
    private List<BaseModels.KeyValueModel> savedFilters = new ArrayList<>();
    private String sessionHash;
    private int sportId;

    /**
     * Kryo.copy makes a deep copy, so list entries and their selected flags are new objects.
     * Changing the copy's flags leaves the source untouched.
     */
    private static FilterModels.SchoolsFilterModel cloneResponse(FilterModels.SchoolsFilterModel dataObj) {
        Kryo kryo = new Kryo();
        return kryo.copy(dataObj);
    }

    /**
     * Builds the view, wires the done button and list clicks, and starts the load with the spinner
     * shown. The list gets its rows only when the load callback fills dataList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Session key and sport id are read once here and used by every request this fragment
        // sends.
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        View v = inflater.inflate(R.layout.activity_filter, container, false);
        this.imgMarker = UiUtils.plusMarker(getActivity());
        pBar = v.findViewById(R.id.filterProgress);

        dataList = new ArrayList<>();
        mFilterList = v.findViewById(R.id.filter_list);
        // The done button belongs to the host activity, not to this fragment's layout, so
        // getActivity() must already be attached here.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set right away, but the activity only finishes from the submit
                // callback when no exception is returned. The list stays hidden and the spinner
                // stays shown until then, or until a failed submit brings the list back.
                if (mainResponse == null) {
                    // Before a successful load there is no data to build a submission from, so
                    // taps are ignored.
                    return;
                }
                submitFilter(getActivity());
                Intent returnedIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, returnedIntent);
                mFilterList.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
            }
        });

        //display list
        adapter = new CustomFilterAdapter(getActivity(), R.layout.custom_filter_list_item, dataList, savedFilters);
        mFilterList.setAdapter(adapter);
        mFilterList.setItemsCanFocus(true);
        mFilterList.setOnItemClickListener(new FilterItemClickListener());

        // The spinner stays visible until the load callback hides it, whether the load succeeds or
        // fails.
        pBar.setVisibility(View.VISIBLE);
        load(getActivity());

        return v;
    }

    /**
     * Posts the session key and sport id and turns a successful response into the list rows. On
     * any failure it closes the activity with RESULT_CANCELED.
     */
    private void load(final Context context){
        // A new request starts only when there is no earlier one or the earlier one is done or
        // cancelled. A repeated call while loading does nothing.
        if(loading == null || loading.isDone() || loading.isCancelled()){
            JsonObject postExtra = new JsonObject();
            postExtra.addProperty("SessionHashKey", this.sessionHash);
            postExtra.addProperty("SportID", this.sportId);

            loading =
                    new JsonApiHelper()
                            .httpPost(
                                    context,
                                    new JsonApiRequest<>(
                                            "https://mobile.api.example/Schools/GetSchoolsFilter",
                                            postExtra,
                                            FilterModels.SchoolsResponse.class),
                                    (ex, response) -> {
                                        // The spinner is swapped for the list before the result is
                                        // checked, so this happens on both the error and the
                                        // success path.
                                        pBar.setVisibility(View.GONE);
                                        mFilterList.setVisibility(View.VISIBLE);

                                        // A transport error and an unsuccessful response are
                                        // handled alike: a toast, RESULT_CANCELED, then finish
                                        // with the pull-out animation. The getActivity() check
                                        // covers a fragment that was detached while the request
                                        // ran.
                                        if(ex != null){
                                            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                                            if (getActivity() != null) {
                                                getActivity().setResult(Activity.RESULT_CANCELED);
                                                getActivity().finish();
                                                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                                            }
                                            return;
                                        }

                                        // A null response counts as failure, which keeps the field
                                        // reads below from running on it.
                                        boolean success = response != null && response.successInfo.isSuccess;
                                        if (success) {
                                            mainResponse = response.data;
                                            clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);
                                            // The last int argument is the item id that later code
                                            // matches on. For example, 2 opens the coach picker,
                                            // and 4, 5, 15 and 16 are the text fields read in
                                            // createPost. Header rows have no id argument.
                                            dataList.add(new FilterItem(true));
                                            dataList.add(new FilterItem("Recruiting Coach:"));
                                            dataList.add(new FilterItem("Coach", imgMarker, 2));
                                            dataList.add(new FilterItem("Find School(s) that have:"));
                                            // Text rows start with the values from the server's
                                            // response, so the form opens with the filter that was
                                            // last submitted.
                                            dataList.add(new FilterItem(true, "School Name", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, response.data.schoolName, 4));
                                            dataList.add(new FilterItem(true, "ETS Number", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, response.data.etsNumber, 5));
                                            dataList.add(new FilterItem("School Type", imgMarker, 6));
                                            dataList.add(new FilterItem("Tag", imgMarker, 7));
                                            dataList.add(new FilterItem(true, "Has Prospect(s)", response.data.hasProspectsOnly, 8));
                                            // The switch row with id 9 exists only for these two
                                            // sport ids. createPost and ClearFilter check the same
                                            // ids before looking it up.
                                            if(this.sportId == 18 || this.sportId == 54) {
                                                dataList.add(new FilterItem(true, "Only Football", response.data.showFootball, 9));
                                            }
                                            dataList.add(new FilterItem("Geography:"));
                                            dataList.add(new FilterItem("Country", imgMarker, 11));
                                            dataList.add(new FilterItem("State", imgMarker, 12));
                                            dataList.add(new FilterItem("City", imgMarker, 13));
                                            dataList.add(new FilterItem("County", imgMarker, 14));
                                            dataList.add(new FilterItem(true, "Zip Code", InputType.TYPE_CLASS_PHONE, response.data.zipCode, 15));
                                            dataList.add(new FilterItem(true, "Area Code", InputType.TYPE_CLASS_PHONE, response.data.areaCode, 16));
                                            // Sets the count markers from the selections already
                                            // in the loaded response and notifies the adapter.
                                            UpdateSelections();
                                        } else {
                                            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                                            if (getActivity() != null) {
                                                getActivity().setResult(Activity.RESULT_CANCELED);
                                                getActivity().finish();
                                                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                                            }
                                        }
                                    });
        }
    }

    /**
     * Sends the current form and selections. On success it finishes the activity. On error it
     * shows the list again and changes the result to RESULT_CANCELED, leaving the screen open.
     */
    private void submitFilter(Context context){
        if(submitting == null || submitting.isDone() || submitting.isCancelled()) {
            JsonObject postExtra = createPost();

            submitting =
                    new JsonApiHelper()
                            .httpPost(
                                    context,
                                    new JsonApiRequest<>(
                                            "https://mobile.api.example/Schools/SubmitSchoolsFilter",
                                            postExtra,
                                            JsonObject.class),
                                    (e, response) -> {
                                        // The spinner is hidden and the list shown again only on
                                        // this path. On success the activity closes with the list
                                        // still hidden.
                                        if(e != null){
                                            Toast.makeText(context, "Error submitting info", Toast.LENGTH_SHORT).show();
                                            pBar.setVisibility(View.GONE);
                                            mFilterList.setVisibility(View.VISIBLE);
                                            if (getActivity() != null) {
                                                getActivity().setResult(Activity.RESULT_CANCELED);
                                            }
                                            return;
                                        }

                                        // Reached only when the request did not fail. The response
                                        // body is not examined.
                                        getActivity().finish();
                                        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                                    });
        }
    }

    /**
     * Builds the submission from the row values in dataList and the selected flags in
     * mainResponse, then turns it into a JsonObject by serializing with Gson and parsing the text
     * again.
     */
    private JsonObject createPost(){
        Gson gson = new Gson();
        FilterModels.SchoolsSubmission postExtra = new FilterModels.SchoolsSubmission();
        postExtra.filterData = new FilterModels.SchoolsFilterDataModel();
        postExtra.sessionHash = sessionHash;
        postExtra.sportId = sportId;

        // Row 9 is looked up under the same sport check that added it. Without the check, the
        // lookup would find no such row for other sports.
        if(sportId == 18 || sportId == 54) {
            postExtra.filterData.showFootball = FilterUtilities.getFilterItem(dataList, 9).getSwitchState();
        }
        // defaultString turns a null edit value into "", so each text field is sent as a string
        // even if the user never touched it.
        postExtra.filterData.areaCode = StringUtils.defaultString(FilterUtilities.getFilterItem(dataList, 16).getEditTextValue());
        postExtra.filterData.etsNumber = StringUtils.defaultString(FilterUtilities.getFilterItem(dataList, 5).getEditTextValue());
        postExtra.filterData.schoolName = StringUtils.defaultString(FilterUtilities.getFilterItem(dataList, 4).getEditTextValue());
        postExtra.filterData.zipCode = StringUtils.defaultString(FilterUtilities.getFilterItem(dataList, 15).getEditTextValue());
        postExtra.filterData.hasProspectsOnly = FilterUtilities.getFilterItem(dataList, 8).getSwitchState();


        // Each id list is created only when at least one entry is selected. With nothing selected
        // the field is left as the model built it, and the loop below adds nothing. For example,
        // with 2 of 5 cities selected, the list is created and gets exactly those 2 values.
        if(FilterUtilities.getSelectedCount(mainResponse.hsCities) != 0) {
            postExtra.filterData.hsCities = new ArrayList<>();
        }
        // Selections are read from mainResponse, not from the working copy, so only changes
        // already kept by onActivityResult are submitted.
        for (BaseModels.SelectItemModel item : mainResponse.hsCities) {
            if(item.selected) postExtra.filterData.hsCities.add(item.value);
        }


        if(FilterUtilities.getSelectedCount(mainResponse.hsCounties) != 0) {
            postExtra.filterData.hsCounties = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel item : mainResponse.hsCounties) {
            if(item.selected) postExtra.filterData.hsCounties.add(item.value);
        }


        if(FilterUtilities.getSelectedCount(mainResponse.hsCountries) != 0) {
            postExtra.filterData.hsCountries = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel item : mainResponse.hsCountries) {
            if(item.selected) postExtra.filterData.hsCountries.add(item.value);
        }


        if(FilterUtilities.getSelectedCount(mainResponse.hsStates) != 0) {
            postExtra.filterData.hsStates = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel item : mainResponse.hsStates) {
            if(item.selected) postExtra.filterData.hsStates.add(item.value);
        }


        if(FilterUtilities.getSelectedCount(mainResponse.hsTags) != 0) {
            postExtra.filterData.hsTags = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel item : mainResponse.hsTags) {
            if(item.selected) postExtra.filterData.hsTags.add(item.value);
        }


        if(FilterUtilities.getSelectedCount(mainResponse.hsTypes) != 0) {
            postExtra.filterData.hsTypes = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel item : mainResponse.hsTypes) {
            if(item.selected) postExtra.filterData.hsTypes.add(item.value);
        }


        if(FilterUtilities.getSelectedCount(mainResponse.recruitingCoaches) != 0) {
            postExtra.filterData.recruitingCoaches = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel item : mainResponse.recruitingCoaches) {
            if(item.selected) postExtra.filterData.recruitingCoaches.add(item.value);

        }

        // Gson writes the submission model to JSON text, and the parser reads it back as a
        // JsonObject, which is the body type JsonApiRequest takes here.
        JsonParser parser = new JsonParser();
        return (JsonObject)parser.parse(gson.toJson(postExtra));
    }

    /**
     * Forwards list taps by adapter position. SelectItem maps the position to the row's item id.
     */
    private class FilterItemClickListener implements ListView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            SelectItem(position);
        }
    }

    //selecting item
    private void SelectItem(int position) {
        //determine which item was selected
        int rst = -1;
        // The tapped row's item id decides the action, so reordering rows does not change what a
        // tap does.
        int pos = dataList.get(position).getItemPosition();
        Intent intent = new Intent(getActivity(), MainFilterSubSelectActivity.class);
        // rst stays -1 for header, text and switch rows, and for the state, city and county rows
        // when there is nothing to pick from. In those cases no screen is opened.
        switch(pos) {
            //recruiting coaches and school options
            case 2:
                rst = 2;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "Coach");
                break;
            case 6:
                rst = 6;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "School Type");
                break;
            case 7:
                rst = 7;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "Tag");
                break;
            //Geography
            case 11:
                rst = 11;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "Country");
                break;
            case 12:
                // States exist only after countries were chosen and loaded, so an empty list means
                // there is nothing to pick from and the tap is ignored. Cities and counties below
                // follow the same rule with states.
                if (clonedResponse.hsStates.isEmpty()) {
                    return;
                }
                rst = 12;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "State");
                break;
            case 13:
                if (clonedResponse.hsCities.isEmpty()) {
                    return;
                }
                rst = 13;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "City");
                break;
            case 14:
                if (clonedResponse.hsCounties.isEmpty()) {
                    return;
                }
                rst = 14;
                intent.putExtra("FilterType", 2);
                intent.putExtra("FilterTitle", "County");
                break;
            // Id 0 resets the whole filter and refreshes the markers without opening any screen.
            case 0:
                ClearFilter();
                UpdateSelections();
                break;
        }

        // The request code is also put into the intent, so the sub-selection screen gets the same
        // id that comes back in onActivityResult.
        if (rst != -1) {
            intent.putExtra("RequestCode", rst);
            ExecuteActivityForResult(intent, rst);
        }
    }

    /**
     * Commits or discards the working copy depending on the result, then reloads dependent lists
     * when countries or states changed. Results other than OK and CANCELED leave both copies as
     * they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) { // keep the changes made in the sub-selection
            // The committed state becomes a fresh deep copy of the working copy, so later edits to
            // clonedResponse do not reach mainResponse until the next OK result.
            mainResponse = SchoolsFilterFragment.cloneResponse(clonedResponse);
            // Countries changed, so the states (and then cities and counties) may no longer match.
            // GetStates either requests them or clears them. The markers set below reflect only
            // the old lists until the request returns.
            if (requestCode == 11) {
                // load states
                GetStates(getActivity());
                AnimateListRow(dataList.indexOf(FilterUtilities.getFilterItem(dataList, 12)));
            }

            if (requestCode == 12) {
                // load cities and counties
                GetCitiesAndCounties(getActivity());
                AnimateListRow(dataList.indexOf(FilterUtilities.getFilterItem(dataList, 13)));
                AnimateListRow(dataList.indexOf(FilterUtilities.getFilterItem(dataList, 14)));
            }

            // Runs at once for every OK result. The dependent requests started above call it again
            // when their data arrives.
            UpdateSelections();
            AnimateListRow(dataList.indexOf(FilterUtilities.getFilterItem(dataList, requestCode)));
        }

        // The committed state was not touched, so copying it again drops whatever the
        // sub-selection did to the working copy.
        if (resultCode == Activity.RESULT_CANCELED) { // discard the changes made in the sub-selection
            clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);
        }
    }

    /**
     * Resets all selections and fields in place, then rebuilds the working copy and slides the
     * visible rows in from the left.
     */
    private void ClearFilter() {
        ResetSelectItem(mainResponse.hsTags);
        ResetSelectItem(mainResponse.hsCountries);
        // States, cities and counties are emptied instead of unselected, because they are valid
        // only for the countries and states that were chosen before.
        mainResponse.hsStates.clear();
        mainResponse.hsCities.clear();
        mainResponse.hsCounties.clear();
        ResetSelectItem(mainResponse.hsTypes);

        ResetSelectItem(mainResponse.recruitingCoaches);

        FilterUtilities.getFilterItem(dataList, 8).setSwitchState(false);

        if(sportId == 18 || sportId == 54) {
            // The football switch resets to on, while the prospects switch resets to off.
            FilterUtilities.getFilterItem(dataList, 9).setSwitchState(true);
        }

        FilterUtilities.getFilterItem(dataList, 16).setEditTextValue("");
        FilterUtilities.getFilterItem(dataList, 5).setEditTextValue("");
        FilterUtilities.getFilterItem(dataList, 4).setEditTextValue("");
        FilterUtilities.getFilterItem(dataList, 15).setEditTextValue("");
        // The working copy is rebuilt last, so it matches every reset made above.
        clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);

        // animate list items
        for (int listPos = 1; listPos <= mFilterList.getLastVisiblePosition(); listPos++) {
            // Each row is moved one list width to the left and animated back to 0 over the
            // row_animate_time_full duration.
            float tmpLeft = 0 - mFilterList.getWidth();
            View childView = mFilterList.getChildAt(listPos);
            ObjectAnimator.ofFloat(childView, "translationX", tmpLeft, 0)
                    .setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
        }
    }

    /**
     * Clears only the selected flag, leaving the entries in place so they can still be picked.
     */
    private void ResetSelectItem(List<BaseModels.SelectItemModel> items) {
        for (BaseModels.SelectItemModel item : items) {
            item.selected = false;
        }
    }

    /**
     * First puts the plus marker on every row, then replaces it with a count marker where a list
     * has selections. For example, 3 selected tags make row 7 show "3", and deselecting them all
     * brings back the plus.
     */
    private void UpdateSelections() { // updates list with current filter data
        // Resetting every marker first is what removes a stale count when a selection drops to
        // zero.
        for (FilterItem item : dataList) {
            item.setImgMarker(imgMarker);
        }

        // Each count comes from mainResponse, so only committed selections are shown, never those
        // still pending in the working copy.
        if (FilterUtilities.getSelectedCount(mainResponse.hsTags)  != 0) {
            FilterUtilities.getFilterItem(dataList,7).setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.hsTags))));
        }

        if(FilterUtilities.getSelectedCount(mainResponse.hsCountries)  != 0) {
            FilterUtilities.getFilterItem(dataList,11).setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.hsCountries))));
        }

        if(FilterUtilities.getSelectedCount(mainResponse.hsStates)  != 0) {
            FilterUtilities.getFilterItem(dataList,12).setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.hsStates))));
        }

        if(FilterUtilities.getSelectedCount(mainResponse.hsCities)  != 0) {
            FilterUtilities.getFilterItem(dataList,13).setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.hsCities))));
        }

        if(FilterUtilities.getSelectedCount(mainResponse.hsCounties)  != 0) {
            FilterUtilities.getFilterItem(dataList,14).setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.hsCounties))));
        }

        if(FilterUtilities.getSelectedCount(mainResponse.hsTypes)  != 0) {
            FilterUtilities.getFilterItem(dataList,6).setImgMarker(
                    UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.hsTypes))));
        }

        if(FilterUtilities.getSelectedCount(mainResponse.recruitingCoaches)  != 0) {
            FilterUtilities.getFilterItem(dataList,2).setImgMarker(
                UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.recruitingCoaches))));
        }
        // The adapter redraws the rows so the new markers become visible.
        adapter.notifyDataSetChanged();
    }

    /**
     * Animates one row by its adapter index, but only if that row currently has a child view on
     * screen.
     */
    private void AnimateListRow(int pos) {
        final int TRANS_U = pos;
        // Converts the adapter index to a child index. For example, index 12 with the first
        // visible position at 5 and no headers gives child 7.
        int tmpPos = TRANS_U - (mFilterList.getFirstVisiblePosition() - (mFilterList.getHeaderViewsCount()));
        // Rows that are scrolled out of view have no child view, so they are skipped instead of
        // being animated.
        if (tmpPos < 0 || tmpPos >= mFilterList.getChildCount()) {
            return;
        }
        View childView = mFilterList.getChildAt(tmpPos);
        float tmpLeft = 0 - mFilterList.getWidth();
        ObjectAnimator.ofFloat(childView, "translationX", tmpLeft, 0)
                .setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
    }

    /**
     * Posts the working copy as a sticky event and then opens the screen. The posting must come
     * first so the copy is already available when the new activity starts.
     */
    private void ExecuteActivityForResult(Intent intent, int requestCode) {
        // hand the working copy to the sub-selection screen
        EventBus.getDefault().postSticky(clonedResponse);
        // The result arrives in this fragment's onActivityResult with the same request code.
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom,
                R.anim.pull_out_to_bottom);
    }

    /**
     * With at least one country selected, requests the states for those countries. With none
     * selected, it empties states, cities and counties locally. Either way the working copy and
     * the markers are refreshed.
     */
    private void GetStates(final Context context) {
        if(FilterUtilities.getSelectedCount(mainResponse.hsCountries) != 0) {
            JsonObject postExtra = FilterUtilities.getPostExtra(this.sportId, this.sessionHash, mainResponse.hsCountries);
            new JsonApiHelper()
                    .httpPost(
                            context,
                            new JsonApiRequest<>(
                                    "https://mobile.api.example/Schools/GetStatesByCountryIDs",
                                    postExtra,
                                    FilterModels.ExtraStatesResponse.class),
                            (ex, response) -> {
                                if(ex != null){
                                    Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                boolean success = response != null && response.successInfo.isSuccess;
                                if (success) {
                                    // The new state list replaces the old one completely, so
                                    // earlier state selections are kept only if the server returns
                                    // them selected.
                                    mainResponse.hsStates = response.data;
                                    clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);
                                    UpdateSelections();
                                    // Cities and counties belonged to the old states, so they are
                                    // loaded again for the states now selected.
                                    GetCitiesAndCounties(context);
                                } else {
                                    Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
                                }

                            });
        } else {
            // No country is selected, so every dependent list is emptied and the state, city and
            // county rows are disabled by the empty checks in SelectItem.
            mainResponse.hsStates.clear();
            mainResponse.hsCities.clear();
            mainResponse.hsCounties.clear();
            clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);
            UpdateSelections();
        }
    }


    /**
     * Same pattern one level down. Selected states decide which cities and counties are requested,
     * and no selected state empties both lists locally.
     */
    private void GetCitiesAndCounties(final Context context) {
        if(FilterUtilities.getSelectedCount(mainResponse.hsStates) != 0) {
            JsonObject postExtra = FilterUtilities.getPostExtra(this.sportId, this.sessionHash, mainResponse.hsStates);
            new JsonApiHelper()
                    .httpPost(
                            context,
                            new JsonApiRequest<>(
                                    "https://mobile.api.example/Schools/GetCitiesCountiesByStateIDs",
                                    postExtra,
                                    FilterModels.ExtraHSCitiesAndCountiesResponse.class),
                            (ex, response) -> {
                                if(ex != null){
                                    Toast.makeText(context, "Error loading cities/counties", Toast.LENGTH_LONG).show();
                                    return;
                                }

                                boolean success = response != null && response.successInfo.isSuccess;
                                if (success) {
                                    // Cities and counties come from one response and are replaced
                                    // together, then copied into a new working copy.
                                    mainResponse.hsCities = response.data.cities;
                                    mainResponse.hsCounties = response.data.counties;
                                    clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);
                                    UpdateSelections();
                                } else {
                                    Toast.makeText(context, "Error loading cities/counties", Toast.LENGTH_LONG).show();
                                }

                            });
        } else {
            // No state is selected, so both lists are emptied and the working copy is rebuilt to
            // match before the markers refresh.
            mainResponse.hsCities.clear();
            mainResponse.hsCounties.clear();
            clonedResponse = SchoolsFilterFragment.cloneResponse(mainResponse);
            UpdateSelections();
        }
    }
}
