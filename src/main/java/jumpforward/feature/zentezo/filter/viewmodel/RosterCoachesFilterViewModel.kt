/*
 * Builds and runs the coach roster filter screen. getFilter fetches the filter options; on
 * success, handleGetRosterCoachesFilterResponse stores them as mainResponse, keeps a clone for the
 * sub-selection screens, and rebuilds dataList as a fixed sequence of rows. Later methods read
 * rows by index (2 for the name text, 3 to 6 for the option groups), so they rely on that row
 * order and do their work only after a load has set mainResponse. Selections live in the selected
 * flags of mainResponse's lists: updateSelections turns their counts into row markers, clearFilter
 * resets them, and submitFilter sends the chosen values as JSON. Each network result reaches
 * filterActionListener as a true or false completion.
 */
package jumpforward.feature.zentezo.filter.viewmodel

import android.content.Context
import android.text.InputType

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.data.FilterItem
import jumpforward.feature.zentezo.api.model.FilterModels.RosterCoachesFilterDataModel
import jumpforward.feature.zentezo.api.model.FilterModels.RosterCoachesFilterModel
import jumpforward.feature.zentezo.api.model.FilterModels.RosterCoachesResponse
import jumpforward.feature.zentezo.api.utils.FilterUtilities
import jumpforward.feature.zentezo.filter.network.RosterCoachesFilterNetworkHelper
import jumpforward.foundation.network.data.BaseModels.BaseResponse
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.resources.utils.UiUtils

class RosterCoachesFilterViewModel(
    context: Context,
    private val networkHelper: RosterCoachesFilterNetworkHelper
) : FilterViewModel(context) {
    override fun getFilter() {
        networkHelper.getRosterCoachesFilter(
            context,
            object : CompletionHandler<RosterCoachesResponse> {
                override fun onHandle(exception: Exception?, result: RosterCoachesResponse?) {
                    // A successful load needs all of these: no exception, a non-null result,
                    // isSuccess set, and non-null data. If any one fails, the listener gets false.
                    if (exception == null && result != null && result.successInfo.isSuccess) {
                        result.data?.let {
                            handleGetRosterCoachesFilterResponse(it)
                            filterActionListener?.onGetFilterComplete(true)
                        } ?: filterActionListener?.onGetFilterComplete(false)
                    } else {
                        filterActionListener?.onGetFilterComplete(false)
                    }
                }
            })
    }

    /**
     * Rows are added in a fixed order: index 0 first, 1 the label, 2 the name field, then 3 tags,
     * 4 status and 5 category. Other methods cast and index dataList by these positions.
     */
    private fun handleGetRosterCoachesFilterResponse(model: RosterCoachesFilterModel) {
        mainResponse = model
        // The !! cannot fail here because mainResponse was set from the non-null model on the line
        // above.
        clonedResponse = cloneResponse(mainResponse!!)
        dataList.clear()
        dataList.add(FilterItem(true))
        dataList.add(FilterItem(context.getString(R.string.filter_find_coach_label)))
        dataList.add(
            FilterItem(
                true,
                context.getString(R.string.filter_find_hint_label),
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                model.fullName,
                2
            )
        )
        dataList.add(
            FilterItem(
                context.getString(R.string.filter_tag_label),
                imgMarker,
                3
            )
        )
        dataList.add(
            FilterItem(
                context.getString(R.string.filter_active_status_label),
                imgMarker,
                4
            )
        )
        dataList.add(
            FilterItem(
                context.getString(R.string.filter_coach_category_label),
                imgMarker,
                5
            )
        )
        // The sports row is added only when coachSports is non-null. In that case dataList has
        // seven entries; otherwise it has six, so index 6 must stay guarded everywhere it is used.
        model.coachSports?.let {
            dataList.add(
                FilterItem(
                    context.getString(R.string.filter_sport_label),
                    imgMarker,
                    6
                )
            )
        }
    }

    override fun submitFilter() {
        // An empty dataList means no filter has been loaded. The method then returns without
        // calling the listener.
        if (dataList.isEmpty()) {
            return
        }
        val json = generateFilterData()
        networkHelper.submitRosterCoachesFilter(
            context,
            json,
            object : CompletionHandler<BaseResponse> {
                override fun onHandle(exception: Exception?, result: BaseResponse?) {
                    if (exception == null && result != null && result.successInfo.isSuccess) {
                        filterActionListener?.onSubmitFilterComplete(true)
                    } else {
                        filterActionListener?.onSubmitFilterComplete(false)
                    }
                }
            })
    }

    private fun generateFilterData(): JsonObject {
        val model = RosterCoachesFilterDataModel()
        // Reads the name row before the null check. A missing text value becomes an empty string.
        model.fullName = (dataList[2] as FilterItem).editTextValue.orEmpty()

        // With no loaded response, an empty JsonObject is returned, and the built model is never
        // serialized.
        val data = (mainResponse ?: return JsonObject()) as RosterCoachesFilterModel

        // A list on the model is replaced with a fresh ArrayList only when something is selected.
        // When nothing is selected, the loop below adds nothing, so the model's own value stays as
        // it was.
        if (FilterUtilities.getSelectedCount(data.tags) != 0L) {
            model.tags = ArrayList()
        }
        // Only the value of each selected entry is sent. For example, if two of five tags are
        // selected, model.tags holds just those two values.
        data.tags.forEach {
            if (it.selected) {
                model.tags.add(it.value)
            }
        }

        if (FilterUtilities.getSelectedCount(data.coachStatus) != 0L) {
            model.coachStatus = ArrayList()
        }
        data.coachStatus.forEach {
            if (it.selected) {
                model.coachStatus.add(it.value)
            }
        }

        if (FilterUtilities.getSelectedCount(data.coachCategory) != 0L) {
            model.coachCategory = ArrayList()
        }
        data.coachCategory.forEach {
            if (it.selected) {
                model.coachCategory.add(it.value)
            }
        }

        data.coachSports?.let {
            if (FilterUtilities.getSelectedCount(it) != 0L) {
                model.coachSports = ArrayList()
            }
            it.forEach { data ->
                if (data.selected) {
                    model.coachSports.add(data.value)
                }
            }
        }

        // The model is serialized with Gson and parsed back, giving the JsonObject that
        // submitRosterCoachesFilter expects.
        return JsonParser.parseString(Gson().toJson(model)) as JsonObject
    }

    override fun clearFilter() {
        // Returns silently before any load. Because of that, the listener's onFilterCleared is
        // reached only when there is data to reset.
        val data = (mainResponse ?: return) as RosterCoachesFilterModel
        (dataList[2] as FilterItem).editTextValue = ""
        resetSelectItem(data.tags)
        resetSelectItem(data.coachStatus)
        resetSelectItem(data.coachCategory)
        data.coachSports?.let {
            resetSelectItem(it)
        }
        // Re-clones after resetting, so that sub-selection screens opened later start from the
        // cleared state. Row markers are not refreshed here; selectItem calls updateSelections
        // afterwards for that.
        clonedResponse = cloneResponse(data)
        filterActionListener?.onFilterCleared()
    }

    override fun updateSelections() {
        // Every row first gets the default marker, so a group whose count has dropped to zero
        // loses its old number.
        dataList.forEach {
            it.imgMarker = imgMarker
        }

        val data = (mainResponse ?: return) as RosterCoachesFilterModel

        // A non-zero count replaces the row's marker with a numbered one. For example, if three
        // statuses are selected, row 4 shows "3".
        if (FilterUtilities.getSelectedCount(data.tags) != 0L) {
            (dataList[3] as FilterItem).imgMarker =
                UiUtils.numberMarker(context, FilterUtilities.getSelectedCount(data.tags).toString())
        }

        if (FilterUtilities.getSelectedCount(data.coachStatus) != 0L) {
            (dataList[4] as FilterItem).imgMarker =
                UiUtils.numberMarker(
                    context,
                    FilterUtilities.getSelectedCount(data.coachStatus).toString()
                )
        }

        if (FilterUtilities.getSelectedCount(data.coachCategory) != 0L) {
            (dataList[5] as FilterItem).imgMarker =
                UiUtils.numberMarker(
                    context,
                    FilterUtilities.getSelectedCount(data.coachCategory).toString()
                )
        }

        // This checks for null the same way as the row insertion, so index 6 is read only when the
        // sports row exists.
        if (data.coachSports != null && FilterUtilities.getSelectedCount(data.coachSports) != 0L) {
            (dataList[6] as FilterItem).imgMarker =
                UiUtils.numberMarker(
                    context,
                    FilterUtilities.getSelectedCount(data.coachSports).toString()
                )
        }

        filterActionListener?.onUpdateFilterComplete()
    }

    override fun selectItem(position: Int) {
        // 0 is the clear row; 3..6 open the matching sub-selection screen
        when ((dataList[position] as FilterItem).itemPosition) {
            // Each case passes clonedResponse, not mainResponse. The second argument matches the
            // row's itemPosition.
            3 -> filterActionListener?.onStartSubSelectActivity(
                6,
                3,
                context.getString(R.string.filter_tag_label),
                clonedResponse as Any
            )

            4 -> filterActionListener?.onStartSubSelectActivity(
                6,
                4,
                context.getString(R.string.filter_active_status_label),
                clonedResponse as Any
            )

            5 -> filterActionListener?.onStartSubSelectActivity(
                6,
                5,
                context.getString(R.string.filter_coach_category_label),
                clonedResponse as Any
            )

            6 -> filterActionListener?.onStartSubSelectActivity(
                6,
                6,
                context.getString(R.string.filter_sport_label),
                clonedResponse as Any
            )

            0 -> {
                clearFilter()
                updateSelections()
            }

            else -> {}
        }
    }
}
