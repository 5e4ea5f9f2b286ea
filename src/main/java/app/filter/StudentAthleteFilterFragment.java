/*
 * Screen for choosing student-athlete filters: it loads the filter options from the service, lists
 * them through FilterAdapter, and submits the chosen values when the host's done button is tapped.
 * Two filter models are kept: appliedState drives the row summaries and the submitted body, while
 * pendingState is handed to a sub-selection activity and copied into appliedState on an OK result,
 * or reset from it on cancel. The rows are built in a fixed order after loading, and several
 * methods index them by number, so that order must stay in step with them.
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import app.download.ApiHelper;
import app.download.JsonBodyRequest;
import app.download.RequestTask;
import jumpforward.feature.zentezo.api.data.FilterItem;
import session.SessionStore;
import app.util.KeyboardUtils;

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

public class StudentAthleteFilterFragment extends Fragment {
    /**
     * Marker drawn on picker rows; updateFilterSummaries resets every row to it.
     */
    private Drawable placeholderIcon;
    /**
     * Null until the filter request succeeds; onDoneClicked does nothing while it is null.
     */
    private RecruitFilterModels.CasModels appliedState;
    /**
     * Working model posted to the sub-selection screen; replaced by a new copy of appliedState on
     * clear and on cancel.
     */
    private RecruitFilterModels.CasModels pendingState;
    private String sessionKey;
    private int sportId;

    private List<FilterItem> filters;
    private ListView listView;
    private FilterAdapter adapter;
    private List<BaseModels.OptionModel> options=new ArrayList<>();
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Kept so fetchFilters and submitFilters can skip a call while their earlier request is still
     * running.
     */
    private RequestTask pendingFilterRequest;
    private RequestTask pendingSubmitRequest;

    private ProgressBarCircularIndeterminate progressBar;

    private class FilterItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // Title rows and the name text field are excluded, so only picker and clear rows reach
            // onFilterItemClicked.
            if (StudentAthleteFilterFragment.this.filters.get(position).getTitle() == null
                    && !StudentAthleteFilterFragment.this.filters.get(position).isEditText()
                    )//Linear Layout contains real values will only be clickable
            {
               onFilterItemClicked(position);
            }
        }
    }

    private void onFilterItemClicked(int position) {

            // The action comes from the item's own position value, not its list index; both agree
            // for the rows built in onFilterLoaded. Values 3 to 6 open the sub-selection screen
            // with a title, 0 clears everything, and any other value does nothing.
            int type= StudentAthleteFilterFragment.this.filters.get(position).getItemPosition();
        Intent sub = new Intent(getActivity(), MainFilterSubSelectActivity.class);
        sub.putExtra("FilterType", 4);

        sub.putExtra("RequestCode", type);
        switch (type) {
            case 3:{
                sub.putExtra("FilterTitle", "Tag");
                startSubSelectActivity(sub,type);
                break;}
            case 4:{
                sub.putExtra("FilterTitle", "Recruited Position");
                startSubSelectActivity(sub,type);
                break;}
            case 5:
                 {sub.putExtra("FilterTitle", "Playing Status");
                startSubSelectActivity(sub,type);
                break;}
            case 6:
               {   sub.putExtra("FilterTitle", "Active Status");
                startSubSelectActivity(sub,type);
                break;}
            case 0:
                clearSelections();
                updateFilterSummaries();
                break;
        }
    }

    /**
     * Unchecks every option in the four applied lists and empties the name row at index 2, then
     * resets pendingState so the next sub-screen starts from the cleared state. The loop slides
     * each child from index 1 up to the last visible position in from the left edge.
     */
    private void clearSelections(){
        clearChecked(appliedState.rpPositions);
        clearChecked(appliedState.casSports);
        clearChecked(appliedState.psStats);
        clearChecked(appliedState.tags);
        StudentAthleteFilterFragment.this.filters.get(2).setEditTextValue("");
        pendingState=copyState(appliedState);
        int first = listView.getLastVisiblePosition();
        for (int i = 1; i <=first; ++i) {
            View view = listView.getChildAt(i);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0 - listView.getWidth(), 0});
            animator.setDuration(StudentAthleteFilterFragment.this.getResources().getInteger(R.integer.row_animate_time_full)).start();
        }
    }

    private void startSubSelectActivity(Intent sub,int type){
        // Posts pendingState itself as a sticky event before launching, so it is available when
        // the sub-screen starts; the result callback decides whether it is kept.
        EventBus.getDefault().postSticky(pendingState);
        resultLauncher.launch(sub.putExtra("RequestCode",type));
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);}

    private void clearChecked(final List<BaseModels.FilterOption> options) {
        for (final BaseModels.FilterOption o : options) {
                o.selected = false;
        }
    }

    private void updateFilterSummaries() {
        // Clears every row's marker and summary first, so a list that lost all its checks shows no
        // count.
        for (final FilterItem items : filters) {
            items.setImgMarker(placeholderIcon);
            items.setPickerTextValue(null);
        }

        // Summaries are reset above and set only when at least one option is checked. Rows 4, 5, 6 and 3 must match
        // the order built in onFilterLoaded.
        if (ListUtils.countChecked(appliedState.rpPositions) != 0)
            filters.get(4).setPickerTextValue(KeyboardUtils.formatCount(getActivity(), String.valueOf(ListUtils.countChecked(appliedState.rpPositions))));
        if (ListUtils.countChecked(appliedState.psStats) != 0)
            filters.get(5).setPickerTextValue(KeyboardUtils.formatCount(getActivity(), String.valueOf(ListUtils.countChecked(appliedState.psStats))));
        if (ListUtils.countChecked(appliedState.casSports) != 0)
            filters.get(6).setPickerTextValue(KeyboardUtils.formatCount(getActivity(), String.valueOf(ListUtils.countChecked(appliedState.casSports))));

        if (ListUtils.countChecked(appliedState.tags) != 0)
            filters.get(3).setPickerTextValue(KeyboardUtils.formatCount(getActivity(), String.valueOf(ListUtils.countChecked(appliedState.tags))));

        adapter.notifyDataSetChanged();

    }

    private static RecruitFilterModels.CasModels copyState(final RecruitFilterModels.CasModels state) {
        return new FilterStateCopier().copy(state);
    }

    /**
     * Builds the submit request from appliedState and the name row, sending a null name as an
     * empty string. Each option list is created only when countChecked reports a checked option;
     * otherwise its field stays null and Gson leaves it out, since Gson skips null fields by
     * default. Only the value of each selected option is added.
     */
    private JsonObject buildSubmitBody() {
        final Gson jsonConverter = new Gson();

        final RecruitFilterModels.CasFilterRequest body = new RecruitFilterModels.CasFilterRequest();
        body.filterData = new RecruitFilterModels.CasFilterStrings();
        body.sessionHashKey = sessionKey;
        body.sportId = sportId;
        body.filterData.firstName = StringUtils.defaultString(StudentAthleteFilterFragment.this.filters.get(2).getEditTextValue());

        if (ListUtils.countChecked(appliedState.rpPositions) != 0) body.filterData.rpPositions = new ArrayList<>();
        for (final BaseModels.FilterOption o : appliedState.rpPositions)
            if (o.selected) body.filterData.rpPositions.add(o.value);

        if (ListUtils.countChecked(appliedState.tags) != 0) body.filterData.tags = new ArrayList<>();
        for (final BaseModels.FilterOption o : appliedState.tags) if (o.selected) body.filterData.tags.add(o.value);

        if (ListUtils.countChecked(appliedState.psStats) != 0) body.filterData.psStats = new ArrayList<>();
        for (final BaseModels.FilterOption o : appliedState.psStats) if (o.selected) body.filterData.psStats.add(o.value);

        if (ListUtils.countChecked(appliedState.casSports) != 0) body.filterData.casSports = new ArrayList<>();
        for (final BaseModels.FilterOption o : appliedState.casSports) if (o.selected) body.filterData.casSports.add(o.value);

        final JsonParser jsonParser = new JsonParser();
        // Round-trips the body through JSON to get the JsonObject type the API helper sends.
        return (JsonObject) jsonParser.parse(jsonConverter.toJson(body));
    }

    /**
     * Reads the session key and sport id once for both requests. The adapter is bound to the still
     * empty filters list, which onFilterLoaded fills later; the progress bar shows until then.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final SessionStore sessionStore = SessionStore.INSTANCE;
        this.sessionKey = sessionStore.getSessionKey();
        this.sportId = sessionStore.getSportId();

        final View view = inflater.inflate(R.layout.activity_filter, container, false);

        placeholderIcon = KeyboardUtils.loadPlaceholder(getActivity());
        progressBar = view.findViewById(R.id.filterProgress);

        filters = new ArrayList<>();

        listView = view.findViewById(R.id.filter_list);
        // The done button belongs to the host activity's layout, not to this fragment's view.
        getActivity().findViewById(R.id.actionbar_done).setOnClickListener(this::onDoneClicked);

        adapter = new FilterAdapter(getActivity(), R.layout.custom_filter_list_item, filters,options);

        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new FilterItemClickListener());

        progressBar.setVisibility(View.VISIBLE);

        // Registers the result callback during view creation, before the fragment starts, as the
        // Activity Result API requires.
        registerResultLauncher();


        fetchFilters(getActivity());

        return view;
    }

    private void registerResultLauncher(){
        resultLauncher=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this::onSubSelectResult);
    }

    /**
     * OK with data adopts pendingState, refreshes summaries and animates the row named by the
     * returned RequestCode. Cancel discards pending changes by copying appliedState again. Other
     * result codes change nothing.
     */
    private void onSubSelectResult(ActivityResult result){

        if (result.getResultCode() == Activity.RESULT_OK){
            if (result.getData() != null) {
                appliedState=copyState(pendingState);
                updateFilterSummaries();
                // -1 when the extra is missing; animateResultRow then gets a negative child index
                // and returns without animating.
                final int index = result.getData().getIntExtra("RequestCode", -1);
                animateResultRow(index);
            }
        }
        if (result.getResultCode() == Activity.RESULT_CANCELED){
            pendingState=copyState(appliedState);
        }

    }

    /**
     * Runs when the filter request finishes; the list is shown in every case. Errors and
     * unsuccessful responses both show the offline message and close the host with
     * RESULT_CANCELED.
     */
    private void onFilterLoaded(final Context context, final Exception e, final RecruitFilterModels.CasResponse response) {
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        if (e != null) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }
            return;
        }else if (response != null && response.successInfo.success) {
                 // appliedState is the response object itself, and pendingState starts as a copy
                 // of it.
                 appliedState = response.data;
                 pendingState= copyState(appliedState);
                 // Seven rows in fixed order; list indexes 2 to 6 equal the position values passed
                 // in, which onFilterItemClicked, clearSelections, updateFilterSummaries and
                 // buildSubmitBody rely on.
                 filters.add(new FilterItem(true));
                 filters.add(new FilterItem("Find Student(s) that have:"));
                 filters.add(new FilterItem(true,"Name", InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,response.data.firstName,2));
                 filters.add(new FilterItem("Tag",placeholderIcon,3));
                 filters.add(new FilterItem("Recruited Position",placeholderIcon,4));
                 filters.add(new FilterItem("Playing Status",placeholderIcon,5));
                 filters.add(new FilterItem("Active Status",placeholderIcon,6));
                 adapter.notifyDataSetChanged();
                 updateFilterSummaries();
            }else {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
            }

         }
    }

    /**
     * Ignored until the filters have loaded. RESULT_OK is set before the submit finishes, and
     * onSubmitResult replaces it with RESULT_CANCELED on failure; meanwhile the list is hidden
     * behind the progress bar.
     */
    private void onDoneClicked(final View view) {
        if (appliedState == null)
            return;
        submitFilters(getActivity());
        final Intent result = new Intent();
        getActivity().setResult(Activity.RESULT_OK, result);
        listView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * On failure the screen stays open with the list shown again so the user can retry; on success
     * the host finishes with the result set in onDoneClicked.
     */
    private void onSubmitResult(final Context context, final Exception e, final JsonObject response) {
        if (e != null) {
            Toast.makeText(context, "Error submitting info", Toast.LENGTH_SHORT).show();
            if (getActivity() != null)
                getActivity().setResult(Activity.RESULT_CANCELED);
            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            return;
        }

        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
    }

    /**
     * Returns early while an earlier request exists that is neither done nor cancelled, so
     * repeated calls send no duplicate.
     */
    private void fetchFilters(final Context context) {
        if (pendingFilterRequest != null && !pendingFilterRequest.isDone() && !pendingFilterRequest.isCancelled())
            return;

        final JsonObject request = new JsonObject();
        request.addProperty("SessionHashKey", this.sessionKey);
        request.addProperty("SportID", this.sportId);

        // The response callback passes the same context on to onFilterLoaded.
        this.pendingFilterRequest = new ApiHelper().request(context, new JsonBodyRequest<>("https://mobile.service.example/StudentAthletes/GetStudentAthletesFilter", request, RecruitFilterModels.CasResponse.class), (e, response) -> onFilterLoaded(context, e, response));
    }

    private void submitFilters(final Context context) {
        if (pendingSubmitRequest != null && !pendingSubmitRequest.isDone() && !pendingSubmitRequest.isCancelled())
            return;

        // The body reflects appliedState as it stands at the moment of the tap.
        final JsonObject request = buildSubmitBody();
        pendingSubmitRequest = new ApiHelper().request(context, new JsonBodyRequest<>("https://mobile.service.example/StudentAthletes/SubmitStudentAthletesFilter", request, JsonObject.class), (e, response) -> onSubmitResult(context, e, response)); }

    /**
     * Converts an adapter position to a child index among the visible rows, e.g. index 5 with
     * first visible position 2 and no headers gives child 3; indexes outside the visible children
     * are skipped. The row then slides in from the left over the configured duration.
     */
    private void animateResultRow(int index) {
        int first = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int lastItemVisibleIndex = index - first;
        if ((lastItemVisibleIndex) < 0) return;
        if ((lastItemVisibleIndex) >= listView.getChildCount()) return;
        View view = listView.getChildAt(lastItemVisibleIndex);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0 - listView.getWidth(), 0});
        animator.setDuration(StudentAthleteFilterFragment.this.getResources().getInteger(R.integer.row_animate_time_full)).start();
    }
}
