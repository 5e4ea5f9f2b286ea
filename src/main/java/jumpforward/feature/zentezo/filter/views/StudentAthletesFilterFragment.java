/*
 * Shows a filter screen for student athletes. It fetches the filter options for the current
 * session and sport, builds a fixed seven-row list, lets the user open a sub-selection screen for
 * each category, and posts the chosen values before closing the host activity. Two copies of the
 * response are kept. mainResponse holds the committed selections that drive row badges and the
 * submitted payload. clonedResponse is a Kryo deep copy handed to the sub-screen through a sticky
 * EventBus post, and onActivityResult either commits or discards it. Row indices 2 to 6 are fixed
 * by the order load adds them, and UpdateSelections, createPost and ClearFilter index dataList by
 * those positions.
 */
package jumpforward.feature.zentezo.filter.views;

import active.jfapplicationdata.GlobalAppData;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class StudentAthletesFilterFragment extends Fragment {

    private ProgressBarCircularIndeterminate pBar;
	private String sessionHash;
	private int sportId;
	private ListView mFilterList;
	private List<BaseModels.KeyValueModel> savedFilters = new ArrayList<>();
	private Drawable imgMarker;
	/**
	 * Committed selections; null until load succeeds, which the done button checks before
	 * submitting.
	 */
	private FilterModels.StudentAthletesFilterModel mainResponse;
	/**
	 * Working copy handed to the sub-selection screen; it is resynced from or copied into
	 * mainResponse after each sub-screen result.
	 */
	private FilterModels.StudentAthletesFilterModel clonedResponse;
	/**
	 * Both jobs are kept only so a second request is skipped while one is still running.
	 */
	private ApiJob loading;
	private ApiJob submitting;
	private CustomFilterAdapter adapter;
	/**
	 * Rows shared with the adapter; index 2 is the name field and 3 to 6 are the category rows.
	 */
	private List<FilterItem> dataList;

	// Deep copy via Kryo
	private static <T extends Object> T cloneResponse (T objectToClone) {
		// Kryo's copy is deep, so changing selections on the copy leaves the source objects
		// untouched.
		Kryo k = new Kryo();
		T copy = k.copy(objectToClone);
		return copy;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Read once per view creation; load and createPost reuse these values.
		sessionHash = GlobalAppData.INSTANCE.getSessionHashKey();
		sportId = GlobalAppData.INSTANCE.getSportId();

		View view = inflater.inflate(R.layout.activity_filter, container, false);

		imgMarker = UiUtils.plusMarker(getActivity());
		pBar = view.findViewById(R.id.filterProgress);

		this.dataList = new ArrayList<>();

		mFilterList = view.findViewById(R.id.filter_list);

		// The done button lives in the host activity's action bar, not in this fragment's layout.
		getActivity().findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored until load has succeeded, since createPost reads mainResponse.
				if (mainResponse == null) {
					return;
				}
				submitFilter(getActivity());
				Intent starter = new Intent();
				// RESULT_OK is set before the submission returns; the error path in submitFilter
				// replaces it with RESULT_CANCELED.
				getActivity().setResult(Activity.RESULT_OK, starter);
				mFilterList.setVisibility(View.GONE);
				pBar.setVisibility(View.VISIBLE);
			}
		});

		adapter = new CustomFilterAdapter(getActivity(),R.layout.custom_filter_list_item,this.dataList, savedFilters);
		mFilterList.setAdapter(adapter);
		mFilterList.setItemsCanFocus (true);
		mFilterList.setOnItemClickListener(new FilterItemClickListener());

		pBar.setVisibility(View.VISIBLE);
		load(getActivity());

		return view;
	}

	private void load(final Context ctx) {
		// A finished or cancelled job allows a new request; a running one makes this call a no-op.
		if (loading != null && !loading.isDone() && !loading.isCancelled()) {
			return;
		}

		JsonObject post = new JsonObject();
		post.addProperty("SessionHashKey", sessionHash);
		post.addProperty("SportID", sportId);
		JsonApiRequest<FilterModels.StudentAthletesResponse> request = new JsonApiRequest<>("https://mobile.example/StudentAthletes/GetStudentAthletesFilter", post, FilterModels.StudentAthletesResponse.class);

		loading = new JsonApiHelper().httpPost(ctx, request, (ex, results) -> {
			// The spinner is hidden on every outcome before the result is checked.
			pBar.setVisibility(View.GONE);
			mFilterList.setVisibility(View.VISIBLE);
			// A network exception and a missing or unsuccessful response both close the host
			// activity with RESULT_CANCELED. getActivity is checked because the fragment may be
			// detached when the callback runs.
			if (ex != null) {
				Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show();
				if (getActivity() != null) {
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();
					getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
				}
				return;
			}

			if (results == null || !results.successInfo.isSuccess) {
				Toast.makeText(ctx, R.string.network_is_offline, Toast.LENGTH_LONG).show();
				if (getActivity() != null) {
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();
					getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
				}
				return;
			}

			this.mainResponse = results.data;
			// The working copy starts equal to the committed state.
			this.clonedResponse = cloneResponse(this.mainResponse);

			// Add order fixes the indices: 0 clear row, 1 heading, 2 name field, 3 tag, 4
			// recruited position, 5 playing status, 6 active status. The trailing numbers on rows
			// 2 to 6 equal their indices.
			dataList.add(new FilterItem(true));
			dataList.add(new FilterItem("Find Student(s) that have:"));
			dataList.add(new FilterItem(true, "Name", 524288, this.mainResponse.fullName, 2));
			dataList.add(new FilterItem("Tag", imgMarker, 3));
			dataList.add(new FilterItem("Recruited Position", imgMarker, 4));
			dataList.add(new FilterItem("Playing Status", imgMarker, 5));
			dataList.add(new FilterItem("Active Status", imgMarker,6));
			adapter.notifyDataSetChanged();
			// Sets badges from the loaded response, whose items can already be marked selected.
			UpdateSelections();
		});
	}

	private void submitFilter(final Context ctx) {
		if (submitting != null && !submitting.isDone() && !submitting.isCancelled()) {
			return;
		}

		JsonObject submission = createPost();
		JsonApiRequest<JsonObject> request = new JsonApiRequest<>("https://mobile.example/StudentAthletes/SubmitStudentAthletesFilter", submission, JsonObject.class);

		submitting = new JsonApiHelper().httpPost(ctx, request, (ex, results) -> {
			// On failure the list comes back and the activity stays open, so the user can press
			// done again.
			if (ex != null) {
				Toast.makeText(ctx, "Error submitting info", Toast.LENGTH_SHORT).show();
				pBar.setVisibility(View.GONE);
				mFilterList.setVisibility(View.VISIBLE);
				if (getActivity() != null) {
					getActivity().setResult(Activity.RESULT_CANCELED);
				}
				return;
			}

			// Any response without an exception closes the activity; its body is not inspected.
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
		});
	}

	private JsonObject createPost() {
		final Gson gson = new Gson();
		FilterModels.StudentAthletesSubmission payload = new FilterModels.StudentAthletesSubmission();
		payload.filterData = new FilterModels.StudentAthletesFilterDataModel();

		payload.sessionHash = this.sessionHash;
		payload.sportId = this.sportId;

		// Reads committed state and the name row's text; a null text becomes an empty string.
		payload.filterData.fullName = StringUtils.defaultString(dataList.get(2).getEditTextValue());

		// A list is created only when something is selected, so an unused category stays null and
		// Gson, which skips null fields by default, leaves it out. With nothing selected the loop
		// adds nothing. Example: 2 of 5 positions selected produces a two-value list.
		if (FilterUtilities.getSelectedCount(this.mainResponse.recruitedPositions) != 0) {
			payload.filterData.recruitedPositions = new ArrayList<>();
		}
		for (BaseModels.SelectItemModel item : this.mainResponse.recruitedPositions) {
			if (item.selected) {
				payload.filterData.recruitedPositions.add(item.value);
			}
		}

		if (FilterUtilities.getSelectedCount(this.mainResponse.tags) != 0) {
			payload.filterData.tags = new ArrayList<>();
		}
		for (BaseModels.SelectItemModel item : this.mainResponse.tags) {
			if (item.selected) {
				payload.filterData.tags.add(item.value);
			}
		}

		if (FilterUtilities.getSelectedCount(this.mainResponse.playingStatuses) != 0) {
			payload.filterData.playingStatuses = new ArrayList<>();
		}
		for (BaseModels.SelectItemModel item : this.mainResponse.playingStatuses) {
			if (item.selected) {
				payload.filterData.playingStatuses.add(item.value);
			}
		}

		if (FilterUtilities.getSelectedCount(this.mainResponse.activeStatuses) != 0) {
			payload.filterData.activeStatuses = new ArrayList<>();
		}
		for (BaseModels.SelectItemModel item : this.mainResponse.activeStatuses) {
			if (item.selected) {
				payload.filterData.activeStatuses.add(item.value);
			}
		}

		// The round trip through a JSON string turns the payload into the JsonObject that
		// JsonApiRequest takes.
		JsonParser parser = new JsonParser();
		return (JsonObject) parser.parse(gson.toJson(payload));
	}

	private class FilterItemClickListener implements ListView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Rows with a title or an edit field are ignored; the rest go to SelectItem.
			if (dataList.get(position).getTitle() == null && !dataList.get(position).isEditText()) {
				SelectItem(position);
			}
		}
	}

	/**
	 * Position 0 clears in place without navigating. Positions 3 to 6 open the sub-screen with a
	 * title and a request code equal to the position, which onActivityResult later uses to animate
	 * the same row. Any other position does nothing.
	 */
	private void SelectItem(int position) {
		int iPosition = dataList.get(position).getItemPosition();
		Intent intent = new Intent(getActivity(), MainFilterSubSelectActivity.class);
		int requestCode = -1;
		boolean shouldNavigate = true;

		intent.putExtra("FilterType", 4);
		intent.putExtra("RequestCode", iPosition);

		switch (iPosition) {
			case 0:
				// CLEAR FILTER
				ClearFilter();
				UpdateSelections();
				shouldNavigate = false;
				break;
			case 3 :
				intent.putExtra("FilterTitle", "Tag");
				requestCode = iPosition;
				break;
			case 4 :
				intent.putExtra("FilterTitle", "Recruited Position");
				requestCode = iPosition;
				break;
			case 5 :
				intent.putExtra("FilterTitle", "Playing Status");
				requestCode = iPosition;
				break;
			case 6 :
				intent.putExtra("FilterTitle", "Active Status");
				requestCode = iPosition;
				break;
			default:
				shouldNavigate = false;
				break;
		}

		if(shouldNavigate) {
			ExecuteActivityForResult(intent, requestCode);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK) {
			// SET CLONE INTO ORIGINAL
			mainResponse = cloneResponse(clonedResponse);
			UpdateSelections();
			AnimateListRow(requestCode);
		}
		if(resultCode == Activity.RESULT_CANCELED) {
			// Rebuilding the clone from main discards the sub-screen's edits before the next
			// sub-screen opens.
			clonedResponse = cloneResponse(mainResponse);
		}
	}

	private void ClearFilter() {
		ResetSelectItem(mainResponse.recruitedPositions);
		ResetSelectItem(mainResponse.activeStatuses);
		ResetSelectItem(mainResponse.playingStatuses);
		ResetSelectItem(mainResponse.tags);
		dataList.get(2).setEditTextValue("");
		// Resyncs the clone so the next sub-screen starts from the cleared selections.
		clonedResponse = cloneResponse(mainResponse);
		// Slides child views 1 through lastVisiblePosition in from one list width to the left.
		for(int i=1;i<=mFilterList.getLastVisiblePosition();i++) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(mFilterList.getChildAt(i), "translationX", new float[] { 0 - mFilterList.getWidth(), 0 });
			anim.setDuration(getResources().getInteger(R.integer.row_animate_time_full));
			anim.start();
		}
	}

	private void ResetSelectItem(List<BaseModels.SelectItemModel> selectItems) {
		for(BaseModels.SelectItemModel item : selectItems) {
			item.selected = false;
		}
	}

	private void UpdateSelections() {

		// RESET ALL
		for(FilterItem item : dataList) {
			// Every row first gets the plus marker, so a category whose count drops to zero loses
			// its number badge.
			item.setImgMarker(imgMarker);
		}

		// A nonzero count replaces the marker with that number; for example, 2 playing statuses
		// selected makes row 5 show "2".
		if(FilterUtilities.getSelectedCount(mainResponse.recruitedPositions) != 0) {
			dataList.get(4).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.recruitedPositions))));
		}

		if(FilterUtilities.getSelectedCount(mainResponse.playingStatuses) != 0) {
			dataList.get(5).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.playingStatuses))));
		}

		if(FilterUtilities.getSelectedCount(mainResponse.activeStatuses) != 0) {
			dataList.get(6).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.activeStatuses))));
		}

		if(FilterUtilities.getSelectedCount(mainResponse.tags) != 0) {
			dataList.get(3).setImgMarker(UiUtils.numberMarker(getActivity(), String.valueOf(FilterUtilities.getSelectedCount(mainResponse.tags))));
		}

		adapter.notifyDataSetChanged();
	}

	private void AnimateListRow(int requestCode) {
		// Converts the adapter position into an index among the visible child views. For example,
		// with first visible 2, no headers and request 4, the index is 2. A row scrolled out of
		// view is not animated.
		int item = requestCode - (mFilterList.getFirstVisiblePosition() - mFilterList.getHeaderViewsCount());
		if (item >= 0 && item < mFilterList.getChildCount()) {
			ObjectAnimator anim = ObjectAnimator.ofFloat(mFilterList.getChildAt(item), "translationX", new float[] { 0 - mFilterList.getWidth(), 0 });
			anim.setDuration(getResources().getInteger(R.integer.row_animate_time_full));
			anim.start();
		}
	}

	private void ExecuteActivityForResult(Intent intent, int requestCode) {
		// A sticky post keeps the working copy available to subscribers that register after it, so
		// the screen started next can read it.
		EventBus.getDefault().postSticky(clonedResponse);
		startActivityForResult(intent,requestCode);
		getActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom);
	}
}
