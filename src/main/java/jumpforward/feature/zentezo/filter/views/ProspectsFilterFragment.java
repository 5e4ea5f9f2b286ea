/*
 * Shows an Android screen for filtering prospects, then sends the chosen filter to the server and
 * closes the host activity. On creation it starts two POST requests at once: one for the list of
 * saved filters and one for the filter model, whose selectable lists and text values fill the rows
 * of a ListView. Tapping a row opens a sub-selection activity. It gets a working copy of the model
 * through a sticky EventBus post, and its result decides whether that copy replaces the committed
 * model or is thrown away. Choosing a saved filter reloads the model from the server, and the host
 * action bar's Done button serializes the committed model and submits it.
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

import org.apache.commons.collections4.Closure;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ProspectsFilterFragment extends Fragment {

    /**
     * Set when the filter-model response is handled; notifyDataSetChanged waits on it before
     * drawing selection markers.
     */
    private boolean loadProspectsFilter;
    private boolean loadFilterList;
    /**
     * Rows shown by the adapter. It is empty until the filter-model response arrives, and rows are
     * later found by their item-position number (2, 4–12, 14, 15, 17) through
     * FilterUtilities.getFilterItem, not by list index.
     */
    private List<FilterItem> dataList;
    private Drawable imgMarker;
    /**
     * Committed filter state: this object is submitted, cleared and used for the row markers.
     */
    private FilterModels.ProspectsFilterModel mainResponse;
    /**
     * Working copy handed to sub-selection screens. It is copied into mainResponse on RESULT_OK
     * and rebuilt from mainResponse on RESULT_CANCELED, so each screen starts from the committed
     * state.
     */
    private FilterModels.ProspectsFilterModel clonedResponse;
    private ListView mFilterList;
    private ProgressBarCircularIndeterminate pBar;
    private CustomFilterAdapter adapter;
    /**
     * Entries for the saved-filter spinner. It is passed by reference to the adapter and refilled
     * in place, and index 0 is always the "Select to apply" placeholder once loaded.
     */
    private List<BaseModels.KeyValueModel> savedFilters = new ArrayList<>();
    private String sessionHash;
    private int sportId;
    /**
     * Handle of the filter-model request, checked so that a second load is skipped while one is
     * still running.
     */
    private ApiJob loading;

    /**
     * Handle of the submit request, used the same way so that repeated Done taps don't send
     * duplicate submissions.
     */
    private ApiJob submitting;

    public ProspectsFilterFragment() {
    }

    /**
     * Kryo.copy makes a deep copy, so the two models share no nested lists or items. Because of
     * this, toggling selected flags on one never shows in the other.
     */
    private static FilterModels.ProspectsFilterModel cloneResponse(FilterModels.ProspectsFilterModel srcModel) {
        Kryo kryo = new Kryo();
        return kryo.copy(srcModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Session and sport are read again on every view creation and sent with each request made
        // by this fragment.
        sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
        sportId = GlobalAppData.INSTANCE.getSportId();
        View root_v = inflater.inflate(R.layout.activity_filter, container, false);

        imgMarker = UiUtils.plusMarker(getActivity());
        pBar = root_v.findViewById(R.id.filterProgress);
        dataList = new ArrayList<>();
        mFilterList = root_v.findViewById(R.id.filter_list);

        // The Done button belongs to the host activity's layout, not this fragment's, so the host
        // must provide R.id.actionbar_done.
        View doneButton = getActivity().findViewById(R.id.actionbar_done);
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Done does nothing until the filter model has loaded, because createPost reads
                // mainResponse's lists.
                if (mainResponse == null) {
                    return;
                }
                submitFilter(getActivity());
                Intent result = new Intent();
                // RESULT_OK is set at once; a failed submit later replaces it with
                // RESULT_CANCELED.
                getActivity().setResult(Activity.RESULT_OK, result);
                mFilterList.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);
            }

        });

        // The adapter gets the same dataList and savedFilters instances that the request callbacks
        // later fill, so notifyDataSetChanged is enough to show new data.
        adapter = new CustomFilterAdapter(getActivity(),
                R.layout.custom_filter_list_item, dataList, savedFilters);
        adapter.setSavedFilterOnItemClickListener(new FilterItemSelectedListener());
        mFilterList.setAdapter(adapter);
        mFilterList.setItemsCanFocus(true);
        mFilterList.setOnItemClickListener(new FilterItemClickListener()

        );

        pBar.setVisibility(View.VISIBLE);

        // Both requests start here. The progress bar stays up until the filter-model callback
        // hides it.
        load(getActivity());

        return root_v;

    }

    private void load(final Context context) {
        // Only the filter-model job is tracked in loading. The saved-filter request below is
        // started without such a check.
        if (loading != null && !loading.isDone() && !loading.isCancelled()) {
            return;
        }

        JsonObject postObject = new JsonObject();
        postObject.addProperty("SessionHashKey", sessionHash);
        postObject.addProperty("SportID", sportId);

        // request for the saved filter list
        JsonApiRequest<FilterModels.ProspectsGetSavedFilterResponse> savedFilterRequest = new JsonApiRequest<>("https://api.recruit-portal.example/Prospects/GetProspectsSavedFilter", postObject,
                FilterModels.ProspectsGetSavedFilterResponse.class);

        JsonApiHelper savedFilterHelper = new JsonApiHelper();

        // Saved filters are optional: on error or failure only a toast is shown and the screen
        // stays usable.
        savedFilterHelper.httpPost(context, savedFilterRequest, (e, response) -> {
            if (e != null) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            } else {
                if (response != null && response.successInfo.isSuccess) {
                    savedFilters.clear();
                    // Placeholder at index 0 with key 0; ApplySavedFilter ignores position 0, so
                    // selecting it applies nothing.
                    BaseModels.KeyValueModel d = new BaseModels.KeyValueModel();
                    d.value = "Select to apply";
                    d.key = 0;
                    savedFilters.add(d);
                    IterableUtils.forEach(response.data, new Closure<BaseModels.SelectItemModel>() {
                        @Override
                        public void execute(BaseModels.SelectItemModel model) {
                            BaseModels.KeyValueModel d = new BaseModels.KeyValueModel();
                            d.value = model.description;
                            // Server values are parsed as decimal integers. A non-numeric value
                            // throws NumberFormatException inside this callback.
                            d.key = Integer.parseInt(model.value);
                            savedFilters.add(d);
                        }
                    });
                    loadFilterList = true;
                    notifyDataSetChanged();

                } else {
                    Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                }
            }
        });


        JsonApiRequest<FilterModels.ProspectsResponse> filterRequest = new JsonApiRequest<>("https://api.recruit-portal.example/Prospects/GetProspectsFilter", postObject,
                FilterModels.ProspectsResponse.class);

        JsonApiHelper helper = new JsonApiHelper();

        // This request drives the screen: its callback hides the spinner, shows the list, and
        // either builds the rows or closes the activity.
        loading = helper.httpPost(context, filterRequest, (e, response) -> {
            pBar.setVisibility(View.GONE);
            mFilterList.setVisibility(View.VISIBLE);
            if (e != null) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                // Without a filter model the screen cannot work, so the host is finished with
                // RESULT_CANCELED. The null check covers a fragment that has been detached before
                // the response arrives.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                }
            } else {
                if (response != null && response.successInfo.isSuccess) {
                    mainResponse = response.data;
                    // Working copy is created right away so that the first sub-selection screen
                    // gets the freshly loaded state.
                    clonedResponse = cloneResponse(mainResponse);

                    // Header, spinner, marker and text rows are added in display order. The
                    // trailing number of each row is the item position used for lookup, for
                    // request codes and in SelectItem's switch.
                    dataList.add(new FilterItem(true));
                    dataList.add(new FilterItem("Saved Filters:"));
                    dataList.add(new FilterItem("Select to apply", true, 17));
                    dataList.add(new FilterItem("Recruiting Coach:"));
                    dataList.add(new FilterItem("Coach", imgMarker, 2));
                    dataList.add(new FilterItem("Find Prospect(s) that have:"));
                    // Editable text row (item 4) prefilled with the model's fullName; createPost
                    // and ClearFilter find it by that number.
                    dataList.add(new FilterItem(true, "Name", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, response.data.fullName, 4));
                    dataList.add(new FilterItem("Rating", imgMarker, 5));
                    dataList.add(new FilterItem("Recruited Position", imgMarker, 6));
                    dataList.add(new FilterItem("Position", imgMarker, 7));
                    dataList.add(new FilterItem("Communication Status", imgMarker, 8));
                    // The label of row 9 comes from the server field overallFilmColor, and
                    // SelectItem reuses it as that screen's title.
                    dataList.add(new FilterItem(response.data.overallFilmColor, imgMarker, 9));
                    dataList.add(new FilterItem("Graduation Year", imgMarker, 10));
                    dataList.add(new FilterItem("Tag", imgMarker, 11));
                    dataList.add(new FilterItem("Event", imgMarker, 12));
                    dataList.add(new FilterItem("Home Geography"));
                    dataList.add(new FilterItem("State", imgMarker, 14));
                    // Zip code uses the phone input type, which gives a numeric keypad. It is item
                    // 15.
                    dataList.add(new FilterItem(true, "Zip Code", InputType.TYPE_CLASS_PHONE, response.data.zipcode, 15));

                    loadProspectsFilter = true;
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
                    }
                }
            }
        });

    }

    private void notifyDataSetChanged() {
        // The saved-filter list and the filter model come from two parallel requests that can
        // finish in either order. Selections are only drawn once the filter model has arrived,
        // because UpdateSelections reads mainResponse.
        if (loadProspectsFilter) {
            adapter.notifyDataSetChanged();
            UpdateSelections();
        }
    }

    private void submitFilter(final Context context) {
        // A submit already in progress makes this call a no-op, so the progress bar shown by Done
        // stays up until that request ends.
        if (submitting != null && !submitting.isDone() && !submitting.isCancelled()) {
            return;
        }

        JsonObject postObject = createPost();

        JsonApiRequest<JsonObject> request = new JsonApiRequest<>("https://api.recruit-portal.example/Prospects/SubmitProspectsFilter", postObject, JsonObject.class);

        JsonApiHelper helper = new JsonApiHelper();

        // On error the list is shown again and the result is reset to cancelled, leaving the user
        // on the screen. On success the host activity is finished with the RESULT_OK set by Done.
        submitting = helper.httpPost(context, request, (e, result) -> {
            if (e != null) {
                Toast.makeText(context, "Error submitting info",
                        Toast.LENGTH_SHORT).show();
                pBar.setVisibility(View.GONE);
                mFilterList.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                }
                return;
            }

            if (getActivity() != null) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
        });
    }

    /**
     * Builds the submit body from the committed state: text fields are read from their rows, and
     * each selectable list is reduced to the values of its selected items.
     */
    private JsonObject createPost() {
        Gson gson = new Gson();
        FilterModels.ProspectsSubmission submission = new FilterModels.ProspectsSubmission();
        submission.filterData = new FilterModels.ProspectsFilterDataModel();
        submission.sessionHash = sessionHash;
        submission.sportId = sportId;
        FilterItem t = FilterUtilities.getFilterItem(dataList, 4);
        // A missing row gives ""; StringUtils.defaultString turns a null text value into "" as
        // well.
        submission.filterData.fullName = t == null ? "" : StringUtils.defaultString(t.getEditTextValue());
        t = FilterUtilities.getFilterItem(dataList, 15);
        submission.filterData.zipcode = t == null ? "" : StringUtils.defaultString(t.getEditTextValue());

        // A list is only created when something in it is selected
        if (FilterUtilities.getSelectedCount(mainResponse.recruitingCoaches) != 0)
            submission.filterData.recruitingCoaches = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.recruitingCoaches) {
            if (value.selected)
                submission.filterData.recruitingCoaches.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.ratings) != 0)
            submission.filterData.ratings = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.ratings) {
            if (value.selected)
                submission.filterData.ratings.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.recruitedPositions) != 0)
            submission.filterData.recruitedPositions = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.recruitedPositions) {
            if (value.selected)
                submission.filterData.recruitedPositions.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.positions) != 0)
            submission.filterData.positions = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.positions) {
            if (value.selected)
                submission.filterData.positions.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.commStatuses) != 0)
            submission.filterData.commStatuses = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.commStatuses) {
            if (value.selected)
                submission.filterData.commStatuses.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.filmColors) != 0)
            submission.filterData.filmColors = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.filmColors) {
            if (value.selected)
                submission.filterData.filmColors.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.gradYears) != 0)
            submission.filterData.gradYears = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.gradYears) {
            if (value.selected)
                submission.filterData.gradYears.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.tags) != 0)
            submission.filterData.tags = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.tags) {
            if (value.selected)
                submission.filterData.tags.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.tournaments) != 0)
            submission.filterData.tournaments = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.tournaments) {
            if (value.selected)
                submission.filterData.tournaments.add(value.value);
        }

        if (FilterUtilities.getSelectedCount(mainResponse.states) != 0)
            submission.filterData.states = new ArrayList<>();
        for (BaseModels.SelectItemModel value : mainResponse.states) {
            if (value.selected)
                submission.filterData.states.add(value.value);
        }

        // The model is turned into a Gson tree because JsonApiRequest here takes a JsonObject
        // body. The JSON names come from the submission class's Gson mapping.
        JsonObject newPost = (JsonObject) new JsonParser().parse(gson.toJson(submission));
        return newPost;
    }

    /**
     * Maps a tapped list position to its row's item position. That number picks the screen title,
     * serves as the request code, and goes into the "RequestCode" extra.
     */
    private void SelectItem(int position) {
        int itemPosition = dataList.get(position).getItemPosition();
        Intent intent = new Intent(getActivity(),
                MainFilterSubSelectActivity.class);
        intent.putExtra("FilterType", 1);
        intent.putExtra("RequestCode", itemPosition);
        boolean startActivity = true;
        // Rows with no case (headers, text fields and the spinner, item 17) open nothing. Case 0
        // clears the filter instead of opening a screen.
        switch (itemPosition) {
            case 2:
                intent.putExtra("FilterTitle", "Coach");
                break;
            case 5:
                intent.putExtra("FilterTitle", "Rating");
                break;
            case 6:
                intent.putExtra("FilterTitle", "Recruited Position");
                break;
            case 7:
                intent.putExtra("FilterTitle", "Position");
                break;
            case 8:
                intent.putExtra("FilterTitle", "Communication Status");
                break;
            case 9:
                // Same server label as row 9, so the row and the screen title match.
                intent.putExtra("FilterTitle", mainResponse.overallFilmColor);
                break;
            case 10:
                intent.putExtra("FilterTitle", "Graduation Year");
                break;
            case 11:
                intent.putExtra("FilterTitle", "Tag");
                break;
            case 12:
                intent.putExtra("FilterTitle", "Event");
                break;
            case 14:
                intent.putExtra("FilterTitle", "State");
                break;
            case 0:
                ClearFilter();
                // Markers are redrawn right after clearing, so every count badge goes back to the
                // plain plus marker.
                UpdateSelections();
                startActivity = false;
                break;
            default:
                startActivity = false;
                break;
        }
        if (startActivity) {
            ExecuteActivityForResult(intent, itemPosition);
        }
    }

    /**
     * requestCode is the row's item position set in SelectItem. getFilterItem then indexOf turn it
     * back into a list index for the row animation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // The sub-screen got clonedResponse through EventBus. On OK the changes made to that
            // instance become committed, and a fresh copy keeps the two models separate for the
            // next screen.
            mainResponse = cloneResponse(clonedResponse);
            UpdateSelections();
            AnimateListRow(dataList.indexOf(FilterUtilities.getFilterItem(dataList, requestCode)));
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            // On cancel any changes made to the working copy are discarded by copying it again
            // from the committed model.
            clonedResponse = cloneResponse(mainResponse);
        }
    }

    /**
     * Clears every selection list, both text rows and the saved-filter spinner. It then copies the
     * cleared model into clonedResponse so that sub-screens open with nothing selected.
     */
    private void ClearFilter() {
        ResetSelectItem(mainResponse.commStatuses);
        ResetSelectItem(mainResponse.filmColors);
        ResetSelectItem(mainResponse.gradYears);
        ResetSelectItem(mainResponse.positions);
        ResetSelectItem(mainResponse.ratings);
        ResetSelectItem(mainResponse.recruitedPositions);
        ResetSelectItem(mainResponse.recruitingCoaches);
        ResetSelectItem(mainResponse.states);
        ResetSelectItem(mainResponse.tags);
        ResetSelectItem(mainResponse.tournaments);
        // Assumes rows 4, 15 and 17 exist, which holds once the filter model has loaded and built
        // dataList.
        FilterItem t = FilterUtilities.getFilterItem(dataList, 4);
        t.setEditTextValue("");
        t = FilterUtilities.getFilterItem(dataList, 15);
        t.setEditTextValue("");
        t = FilterUtilities.getFilterItem(dataList, 17);
        t.setSelectedIndex(0);
        clonedResponse = cloneResponse(mainResponse);
        // Visible rows from child index 1 on slide in from the left edge over
        // row_animate_time_full as a sign that the filter was reset.
        for (int i = 1; i <= mFilterList.getLastVisiblePosition(); i++) {
            View grid_row = mFilterList.getChildAt(i);
            ObjectAnimator oa = ObjectAnimator.ofFloat(grid_row, "translationX",
                    0 - mFilterList.getWidth(), 0.0F);
            oa.setDuration(getResources().getInteger(
                    R.integer.row_animate_time_full));
            oa.start();
        }
    }

    /**
     * Only the selected flags change; the lists keep every item so they can still be chosen again.
     */
    private void ResetSelectItem(List<BaseModels.SelectItemModel> prospectList) {
        for (BaseModels.SelectItemModel prospect : prospectList) {
            prospect.selected = false;
        }
    }

    /**
     * Position 0 is the placeholder and positions past the list end are ignored, so an early
     * spinner callback before the saved filters arrive does nothing.
     */
    private void ApplySavedFilter(int savedFilterPos) {
        if (savedFilterPos == 0 || savedFilterPos >= savedFilters.size())
            return;
        final Context context = getActivity();
        // The filter is requested by its display text (value), not by its numeric key.
        String value = savedFilters.get(savedFilterPos).value;

        JsonObject postObject = new JsonObject();
        postObject.addProperty("SessionHashKey", sessionHash);
        postObject.addProperty("SportID", sportId);
        postObject.addProperty("FilterName", value);

        // request for the chosen saved filter
        JsonApiRequest<FilterModels.ProspectsResponse> filterRequest = new JsonApiRequest<>("https://api.recruit-portal.example/Prospects/GetProspectsNamedFilter", postObject,
                FilterModels.ProspectsResponse.class);

        JsonApiHelper helper = new JsonApiHelper();

        helper.httpPost(context, filterRequest, (e, response) -> {
            if (e != null) {
                Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            } else {
                if (response != null && response.successInfo.isSuccess) {
                    // A loaded saved filter replaces the committed model outright, and the working
                    // copy is rebuilt so the two stay separate.
                    mainResponse = response.data;
                    clonedResponse = cloneResponse(mainResponse);
                    // Text rows are written from the new model because their values live in the
                    // FilterItems, not in mainResponse.
                    FilterItem t = FilterUtilities.getFilterItem(dataList, 4);
                    t.setEditTextValue(mainResponse.fullName);
                    t = FilterUtilities.getFilterItem(dataList, 15);
                    t.setEditTextValue(mainResponse.zipcode);
                    UpdateSelections();
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Draws one badge per category: every non-spinner row first gets the plain plus marker, then
     * each category with selections gets a number marker. For example, 3 selected ratings give row
     * 5 a badge showing "3", and a category with none stays a plus.
     */
    private void UpdateSelections() {
        for (FilterItem t : dataList) {
            if (!t.isSpinner()) {
                t.setImgMarker(imgMarker);
            }
        }
        // Reads mainResponse, so this must run only after the filter model has loaded;
        // notifyDataSetChanged holds it back until then.
        if (FilterUtilities.getSelectedCount(mainResponse.recruitingCoaches) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 2);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.recruitingCoaches))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.ratings) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 5);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.ratings))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.recruitedPositions) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 6);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.recruitedPositions))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.positions) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 7);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.positions))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.commStatuses) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 8);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.commStatuses))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.filmColors) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 9);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.filmColors))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.gradYears) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 10);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.gradYears))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.tags) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 11);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.tags))));
        }
        if (FilterUtilities.getSelectedCount(mainResponse.tournaments) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 12);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.tournaments))));
        }

        if (FilterUtilities.getSelectedCount(mainResponse.states) != 0) {
            FilterItem t = FilterUtilities.getFilterItem(dataList, 14);
            t.setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.states))));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Converts an adapter index to a child-view index. For example, with first visible position 3,
     * no headers and 8 children, rows 3 to 10 are on screen and row 7 is child 4. An index of -1
     * from a failed lookup falls outside the range and is skipped.
     */
    private void AnimateListRow(int position) {
        int firstListItemPosition = mFilterList.getFirstVisiblePosition() - mFilterList.getHeaderViewsCount();
        int lastListItemPosition = firstListItemPosition + mFilterList.getChildCount() - 1;
        if (position >= firstListItemPosition && position <= lastListItemPosition) {
            View grid_row = mFilterList.getChildAt(position - firstListItemPosition);
            ObjectAnimator oa = ObjectAnimator.ofFloat(grid_row, "translationX",
                    0 - mFilterList.getWidth(), 0.0F);
            oa.setDuration(getResources().getInteger(
                    R.integer.row_animate_time_full));
            oa.start();
        }
    }

    /**
     * The working copy is posted as a sticky event before the activity starts, so the sub-screen
     * can pick it up even if it registers after the post.
     */
    private void ExecuteActivityForResult(Intent intent, int requestCode) {

        EventBus.getDefault().postSticky(clonedResponse);
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Forwards a row tap to SelectItem with the adapter position of the tapped row.
     */
    private class FilterItemClickListener implements
            AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View viewItem,
                                int position, long id) {
            SelectItem(position);
        }
    }

    /**
     * Set on the adapter for the saved-filter spinner, so each spinner selection calls
     * ApplySavedFilter with that spinner index.
     */
    private class FilterItemSelectedListener implements
            AdapterView.OnItemSelectedListener {

        public FilterItemSelectedListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {
            ApplySavedFilter(pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }
}
