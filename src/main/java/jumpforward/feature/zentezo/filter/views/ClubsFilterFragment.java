/*
 * Builds a club search filter screen: it loads the current filter from the server, shows it as a
 * list of text fields and pick-list rows, lets each pick-list be edited in a sub-select activity,
 * and posts the result when the parent activity's done button is tapped. Two copies of the filter
 * model are kept: mainResponse holds the committed selections that drive row markers and the
 * submission, while clonedResponse is the working copy handed to sub-select screens and then kept
 * or thrown away in onActivityResult. Choosing countries reloads states, and choosing states
 * reloads cities and counties. Rows are read and written by fixed dataList indices, which match
 * the numbers given to the rows when they are built.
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

public class ClubsFilterFragment extends Fragment {

    /**
     * Committed filter state: the source for the count markers, for ClearFilter and for the body
     * built by createPost. Replaced by a copy of clonedResponse only when a sub-select screen
     * returns RESULT_OK.
     */
    private FilterModels.ClubsFilterModel mainResponse;
    /**
     * Working copy posted to sub-select screens, which may change its selections. On cancel it is
     * rebuilt from mainResponse, so edits never reach mainResponse unless the screen returns
     * RESULT_OK.
     */
    private FilterModels.ClubsFilterModel clonedResponse;
    private String sessionHash;
    private int sportId;
    private CustomFilterAdapter adapter;
    private ProgressBarCircularIndeterminate pBar;
    private List<FilterItem> dataList;
    private ListView mFilterList;
    private Drawable imgMarker;
    private List<BaseModels.KeyValueModel> savedFilters= new ArrayList<>();

    /**
     * Kept so that a second submit while one is still running is dropped instead of sent twice.
     */
    private ApiJob submitting;
    /**
     * Same guard as submitting, applied to the initial filter load.
     */
    private ApiJob loading;

    // Deep copy, so selections made in the sub-select screen can be discarded on cancel
    private static FilterModels.ClubsFilterModel cloneResponse(FilterModels.ClubsFilterModel source) {
        // A new Kryo instance is made on each call, so no copier state is shared between calls.
        Kryo kryo = new Kryo();
        return kryo.copy(source);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both values are read before load() runs, because the load request and every later
        // request put them in the post body.
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();

        View rootView = inflater.inflate(R.layout.activity_filter, container, false);
        imgMarker = UiUtils.plusMarker(getActivity());
        pBar=rootView.findViewById(R.id.filterProgress);
        dataList = new ArrayList<>();

        mFilterList = rootView.findViewById(R.id.filter_list);

        Activity parentActivity = getActivity();
        // The done button belongs to the host activity's layout, not to this fragment's view, so
        // the host must already contain R.id.actionbar_done when onCreateView runs.
        parentActivity.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Until the load callback has stored a response there is no filter to submit, so
                // taps before then do nothing.
                if (mainResponse == null) {
                    return;
                }
                submitFilter(getActivity());

                Intent data=new Intent();
                // RESULT_OK is set before the request finishes; the submit error path overwrites
                // it with RESULT_CANCELED.
                getActivity().setResult(Activity.RESULT_OK, data);

                // The list is hidden and the spinner shown while the submit runs; the error
                // callback swaps them back, and success finishes the activity.
                mFilterList.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
            }
        });

        adapter = new CustomFilterAdapter(getActivity(), R.layout.custom_filter_list_item, dataList,savedFilters);
        mFilterList.setAdapter(adapter);
        mFilterList.setItemsCanFocus(true);
        mFilterList.setOnItemClickListener(new FilterItemClickListener());


        // The spinner stays visible until the load callback hides it, on success and on failure
        // alike.
        pBar.setVisibility(View.VISIBLE);
        load(parentActivity);

        return rootView;
    }

    private void load(Context context) {
        // Returns early while an earlier load job is still running and not cancelled, so at most
        // one load request is in flight.
        if (loading != null && (!loading.isDone()) && !loading.isCancelled()) {
            return;
        }
        JsonObject parameters = new JsonObject();
        parameters.addProperty("SessionHashKey", sessionHash);
        parameters.addProperty("SportID", sportId);

        loading = new JsonApiHelper().httpPost(
                context,
                new JsonApiRequest<>("https://mobile.sportsapp.example/Clubs/GetClubsFilter", parameters, FilterModels.ClubsResponse.class),
                (error, result) -> {
                    pBar.setVisibility(View.GONE);
                    mFilterList.setVisibility(View.VISIBLE);
                    // A transport error and a reply with isSuccess false are handled the same way:
                    // toast, RESULT_CANCELED, and the host activity closes, since the screen
                    // cannot work without a filter model.
                    if (error != null) {
                        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                        }
                        return;
                    }
                    if (!(result != null && result.successInfo.isSuccess)) {
                        Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_CANCELED);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                        }
                        return;
                    }

                    mainResponse = result.data;
                    // The clone is made before the rows are built, so a sub-select screen opened
                    // right after loading already has a working copy.
                    clonedResponse = cloneResponse(mainResponse);

                    // The position argument of each row equals its index in dataList (index 0
                    // clear row, 1 heading, 2 to 5 text fields, 6 Tag, 7 heading, 8 to 11
                    // geography pick-lists, 12 and 13 text fields). createPost, ClearFilter,
                    // UpdateSelections and AnimateListRow all depend on this order, so inserting a
                    // row means renumbering every one of them.
                    dataList.add(new FilterItem(true));
                    dataList.add(new FilterItem("Find Clubs(s) that have:"));
                    dataList.add(new FilterItem(true, "Club Name", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, result.data.clubName, 2));
                    dataList.add(new FilterItem(true, "Team Name", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, result.data.clubTeamName, 3));
                    dataList.add(new FilterItem(true, "Coach First Name", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, result.data.coachFirstName, 4));
                    dataList.add(new FilterItem(true, "Coach Last Name", InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, result.data.coachLastName, 5));
                    dataList.add(new FilterItem("Tag", imgMarker, 6));

                    dataList.add(new FilterItem("Geography:"));
                    dataList.add(new FilterItem("Country", imgMarker, 8));
                    dataList.add(new FilterItem("State", imgMarker, 9));
                    dataList.add(new FilterItem("City", imgMarker, 10));
                    dataList.add(new FilterItem("County", imgMarker, 11));
                    dataList.add(new FilterItem(true, "Zip Code", InputType.TYPE_CLASS_PHONE, result.data.zipCode, 12));
                    dataList.add(new FilterItem(true, "Area Code", InputType.TYPE_CLASS_PHONE, result.data.areaCode, 13));

                    // Replaces the plus marker with a count on any pick-list row whose loaded data
                    // already has selections.
                    UpdateSelections();
                }
        );
    }

    private void submitFilter(Context context) {
        // Same in-flight guard as load(): a second done tap while a submit is running sends
        // nothing.
        if (submitting != null && (!submitting.isDone()) && !submitting.isCancelled()) {
            return;
        }

        JsonObject post = createPost();

        submitting = new JsonApiHelper().httpPost(
                context,
                new JsonApiRequest<>("https://mobile.sportsapp.example/Clubs/SubmitClubsFilter", post, JsonObject.class),
                (error, result) -> {
                    // On failure the list is shown again so the user can retry; the activity stays
                    // open with a cancelled result.
                    if (error != null) {
                        Toast.makeText(context, "Error submitting filter", Toast.LENGTH_SHORT).show();
                        pBar.setVisibility(View.GONE);
                        mFilterList.setVisibility(View.VISIBLE);
                        Activity failedActivity = getActivity();
                        if (failedActivity != null) {
                            failedActivity.setResult(Activity.RESULT_CANCELED);
                        }
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                    }
                }
        );
    }


    /**
     * Builds the submit body from the six text rows and from the selected values of each pick-list
     * in mainResponse, then returns it as a Gson JsonObject.
     */
    private JsonObject createPost() {

        Gson gson = new Gson();
        FilterModels.ClubsSubmission submission = new FilterModels.ClubsSubmission();
        submission.filterData = new FilterModels.ClubsFilterDataModel();
        submission.sessionHash = sessionHash;
        submission.sportId = sportId;

        // defaultString turns a null field value into an empty string, so an untouched field is
        // sent as "" rather than left out of the JSON.
        submission.filterData.areaCode = StringUtils.defaultString(dataList.get(13).getEditTextValue());
        submission.filterData.clubName = StringUtils.defaultString(dataList.get(2).getEditTextValue());
        submission.filterData.clubTeamName = StringUtils.defaultString(dataList.get(3).getEditTextValue());
        submission.filterData.coachFirstName = StringUtils.defaultString(dataList.get(4).getEditTextValue());
        submission.filterData.coachLastName = StringUtils.defaultString(dataList.get(5).getEditTextValue());
        submission.filterData.zipCode = StringUtils.defaultString(dataList.get(12).getEditTextValue());

        // A new list is made only when at least one city is selected; with none selected the loop
        // below adds nothing and the field keeps whatever ClubsFilterDataModel sets it to. The
        // same pattern repeats for counties, countries, states and tags.
        if (FilterUtilities.getSelectedCount(mainResponse.clubCities) != 0) {
            submission.filterData.clubCities = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel si : mainResponse.clubCities) {
            if (si.selected) {
                submission.filterData.clubCities.add(si.value);
            }
        }

        if (FilterUtilities.getSelectedCount(mainResponse.clubCounties) != 0) {
            submission.filterData.clubCounties = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel si : mainResponse.clubCounties) {
            if (si.selected) {
                submission.filterData.clubCounties.add(si.value);
            }
        }

        if (FilterUtilities.getSelectedCount(mainResponse.clubCountries) != 0) {
            submission.filterData.clubCountries = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel si : mainResponse.clubCountries) {
            if (si.selected) {
                submission.filterData.clubCountries.add(si.value);
            }
        }

        if (FilterUtilities.getSelectedCount(mainResponse.clubStates) != 0) {
            submission.filterData.clubStates = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel si : mainResponse.clubStates) {
            if (si.selected) {
                submission.filterData.clubStates.add(si.value);
            }
        }

        if (FilterUtilities.getSelectedCount(mainResponse.clubTags) != 0) {
            submission.filterData.clubTags = new ArrayList<>();
        }
        for (BaseModels.SelectItemModel si : mainResponse.clubTags) {
            if (si.selected) {
                submission.filterData.clubTags.add(si.value);
            }
        }
        // The submission object is serialized and parsed back so it can be handed to
        // JsonApiRequest as a JsonObject.
        String json = gson.toJson(submission);
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(json);
    }

    private void SelectItem(int position) {
        // The row's stored position, not its list index, picks the action; with the numbering
        // above the two are equal.
        int mapPos = dataList.get(position).getItemPosition();
        Intent intent = new Intent(getActivity(), MainFilterSubSelectActivity.class);
        // FilterType 3 is sent with every sub-select request made here; RequestCode and
        // FilterTitle tell the sub-select screen which list of the shared model to edit.
        intent.putExtra("FilterType", 3);


        switch (mapPos) {

            case 0:
                ClearFilter();
                UpdateSelections();
                break;

            case 6:
                intent.putExtra("RequestCode", 6);
                intent.putExtra("FilterTitle", "Tag");

                ExecuteActivityForResult(intent, 6);
                break;

            case 8:
                intent.putExtra("RequestCode", 8);
                intent.putExtra("FilterTitle", "Country");

                ExecuteActivityForResult(intent, 8);
                break;

            case 9:
                // State, City and County open only once their lists hold entries, which happens
                // only after a country (for states) or a state (for cities and counties) has been
                // chosen and the follow-up request has filled them.
                if (!clonedResponse.clubStates.isEmpty()) {
                    intent.putExtra("RequestCode", 9);
                    intent.putExtra("FilterTitle", "State");

                    ExecuteActivityForResult(intent, 9);
                }
                break;

            case 10:
                if (!clonedResponse.clubCities.isEmpty()) {
                    intent.putExtra("RequestCode", 10);
                    intent.putExtra("FilterTitle", "City");

                    ExecuteActivityForResult(intent, 10);
                }
                break;

            case 11:
                if (!clonedResponse.clubCounties.isEmpty()) {
                    intent.putExtra("RequestCode", 11);
                    intent.putExtra("FilterTitle", "County");

                    ExecuteActivityForResult(intent, 11);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {

            // The edited copy becomes the committed state before GetStates or GetCitiesAndCounties
            // runs, because both read their parent selections from mainResponse.
            mainResponse = cloneResponse(clonedResponse);

            // Code 8 is the Country row: new countries mean new states, so states are reloaded and
            // the State row at index 9 is animated. Code 9 is the State row and likewise reloads
            // and animates rows 10 and 11.
            if (requestCode == 8) {
                GetStates(getActivity());
                AnimateListRow(9);
            }
            if (requestCode == 9) {
                GetCitiesAndCounties(getActivity());
                AnimateListRow(10);
                AnimateListRow(11);
            }


            UpdateSelections();
            // The request code doubles as the row index, so the row that was just edited slides in
            // again.
            AnimateListRow(requestCode);
        }


        // Any other result code leaves both copies unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            clonedResponse = cloneResponse(mainResponse);
        }

    }

    /**
     * Clears tags and countries by deselecting them but empties states, cities and counties, since
     * those lists are only filled from a selected parent. Then it blanks the six text rows and
     * rebuilds the working copy from the cleared state.
     */
    private void ClearFilter() {
        ResetSelectItem(mainResponse.clubTags);

        ResetSelectItem(mainResponse.clubCountries);

        mainResponse.clubStates.clear();
        mainResponse.clubCities.clear();
        mainResponse.clubCounties.clear();

        dataList.get(2).setEditTextValue("");
        dataList.get(3).setEditTextValue("");
        dataList.get(4).setEditTextValue("");
        dataList.get(5).setEditTextValue("");
        dataList.get(12).setEditTextValue("");
        dataList.get(13).setEditTextValue("");

        clonedResponse = cloneResponse(mainResponse);

        // Slides each child view from index 1 up to the last visible position in from the left
        // edge; child 0 is not animated.
        for (int i = 1; i <= mFilterList.getLastVisiblePosition(); i++) {
            ObjectAnimator mover = ObjectAnimator.ofFloat(mFilterList.getChildAt(i), "translationX", 0 - mFilterList.getWidth(), 0);
            mover.setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
        }

    }

    private void ResetSelectItem(List<BaseModels.SelectItemModel> items) {
        for (BaseModels.SelectItemModel si : items) {
            si.selected = false;
        }
    }

    /**
     * Every non-spinner row first gets the plain plus marker back, then each pick-list with
     * selections gets a number marker instead. For example, three selected countries put a marker
     * showing "3" on row 8, and clearing them returns it to the plus marker on the next call.
     */
    private void UpdateSelections() {
        for (FilterItem fi : dataList) {
            if (!fi.isSpinner())
                fi.setImgMarker(imgMarker);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.clubTags) != 0)
            dataList.get(6).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.clubTags))));
        if (FilterUtilities.getSelectedCount(mainResponse.clubCountries) != 0)
            dataList.get(8).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.clubCountries))));
        if (FilterUtilities.getSelectedCount(mainResponse.clubStates) != 0)
            dataList.get(9).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.clubStates))));
        if (FilterUtilities.getSelectedCount(mainResponse.clubCities) != 0)
            dataList.get(10).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.clubCities))));
        if (FilterUtilities.getSelectedCount(mainResponse.clubCounties) != 0)
            dataList.get(11).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.clubCounties))));

        // The adapter has to be told about the marker changes, since only the FilterItem objects
        // were changed.
        adapter.notifyDataSetChanged();

    }

    private void AnimateListRow(int position) {
        // Turns an adapter position into a child index of the visible rows. For example, with the
        // first visible position at 4 and no header views, position 9 maps to child 5; rows that
        // are scrolled off screen fall outside the range check and are not animated.
        int adjustedPos = position - (mFilterList.getFirstVisiblePosition() - mFilterList.getHeaderViewsCount());
        if (adjustedPos >= 0 && adjustedPos < mFilterList.getChildCount()) {
            ObjectAnimator mover = ObjectAnimator.ofFloat(mFilterList.getChildAt(adjustedPos), "translationX", 0 - mFilterList.getWidth(), 0);
            mover.setDuration(getResources().getInteger(R.integer.row_animate_time_full)).start();
        }
    }

    private void ExecuteActivityForResult(Intent intent, int requestCode) {
        // The working copy is posted as a sticky event before the activity starts, so the
        // sub-select screen can pick it up once it subscribes even though the post happened
        // earlier.
        EventBus.getDefault().postSticky(clonedResponse);

        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);

    }


    /**
     * With no country selected, states, cities and counties are all emptied locally and no request
     * is made.
     */
    private void GetStates(final Context context) {
        if (FilterUtilities.getSelectedCount(mainResponse.clubCountries) != 0) {

            JsonObject post = FilterUtilities.getPostExtra(sportId, sessionHash, mainResponse.clubCountries);
            new JsonApiHelper().httpPost(
                    context,
                    new JsonApiRequest<>("https://mobile.sportsapp.example/Clubs/GetStatesByCountryIDs", post, FilterModels.ExtraStatesResponse.class),
                    (error, result) -> {
                        if (error != null) {
                            Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (result != null && result.successInfo.isSuccess) {
                            // New states replace the old list, and the working copy is rebuilt so
                            // the next sub-select screen sees them.
                            mainResponse.clubStates = result.data;
                            clonedResponse = cloneResponse(mainResponse);
                            UpdateSelections();
                            // Cities and counties belonged to the old states, so they are loaded again.
                            GetCitiesAndCounties(context);
                        } else {
                            Toast.makeText(context, "Error loading states", Toast.LENGTH_LONG).show();
                        }
                    });

        } else {
            // Cities and counties are emptied too, since they depend on states that no longer
            // exist.
            mainResponse.clubStates.clear();
            mainResponse.clubCities.clear();
            mainResponse.clubCounties.clear();
            clonedResponse = cloneResponse(mainResponse);
            UpdateSelections();
        }
    }


    /**
     * Needs at least one selected state in mainResponse; otherwise cities and counties are emptied
     * locally with no request.
     */
    private void GetCitiesAndCounties(final Context context) {
        if (FilterUtilities.getSelectedCount(mainResponse.clubStates) != 0) {

            JsonObject post = FilterUtilities.getPostExtra(sportId, sessionHash, mainResponse.clubStates);
            new JsonApiHelper().httpPost(
                    context,
                    new JsonApiRequest<>("https://mobile.sportsapp.example/Clubs/GetCitiesCountiesByStateIDs", post, FilterModels.ExtraClubCitiesAndCountiesResponse.class),
                    (error, result) -> {
                        // On any failure the old cities and counties are kept and only a toast is
                        // shown.
                        if (error != null) {
                            Toast.makeText(context, "Error loading cities/counties", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (result != null && result.successInfo.isSuccess) {
                            // Both lists come from the same reply and are swapped in together,
                            // then the working copy and the markers are refreshed.
                            mainResponse.clubCities = result.data.cities;
                            mainResponse.clubCounties = result.data.counties;
                            clonedResponse = cloneResponse(mainResponse);
                            UpdateSelections();
                        } else {
                            Toast.makeText(context, "Error loading cities/counties", Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            mainResponse.clubCities.clear();
            mainResponse.clubCounties.clear();
            clonedResponse = cloneResponse(mainResponse);
            UpdateSelections();
        }
    }

    /**
     * Only rows with no title that are not text fields react to taps; text rows handle their own
     * input and heading rows do nothing.
     */
    private class FilterItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            if (dataList.get(position).getTitle() == null && !dataList.get(position).isEditText())
                SelectItem(position);
        }
    }
}
