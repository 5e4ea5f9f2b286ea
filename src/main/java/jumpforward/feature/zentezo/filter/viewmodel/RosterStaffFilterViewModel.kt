/*
 * Builds and drives the rows of the roster staff filter screen. getFilter loads the staff filter
 * model through the network helper, keeps it as mainResponse and fills dataList with fixed rows
 * that the other methods then index directly. Selections live on the status, type and sports lists
 * of mainResponse: updateSelections turns their selected counts into badges, clearFilter resets
 * them, and submitFilter sends the name and the selected values as JSON. Each outcome goes back
 * through filterActionListener, and the row-indexed methods rely on getFilter having succeeded
 * first.
 */
package jumpforward.feature.zentezo.filter.viewmodel

import android.content.Context
import android.text.InputType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.data.FilterItem
import jumpforward.feature.zentezo.api.model.FilterModels.RosterStaffFilterDataModel
import jumpforward.feature.zentezo.api.model.FilterModels.RosterStaffFilterModel
import jumpforward.feature.zentezo.api.model.FilterModels.RosterStaffResponse
import jumpforward.feature.zentezo.api.utils.FilterUtilities
import jumpforward.feature.zentezo.filter.network.RosterStaffFilterNetworkHelper
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.resources.utils.UiUtils
import org.apache.commons.lang3.StringUtils

class RosterStaffFilterViewModel(context: Context, private val networkHelper: RosterStaffFilterNetworkHelper) : FilterViewModel(context) {
    override fun getFilter() {
        networkHelper.getRosterStaffFilter(context, object : CompletionHandler<RosterStaffResponse> {
            override fun onHandle(e: Exception?, response: RosterStaffResponse?) {
                // Success needs no exception, a non-null response and successInfo.isSuccess. A
                // missing data payload also reports failure through the elvis branch, which does
                // nothing when no listener is set.
                if (e == null && response != null && response.successInfo.isSuccess) {
                    response.data?.let {
                        handleGetRosterStaffFilterResponse(it)
                        filterActionListener?.onGetFilterComplete(true)
                    } ?: filterActionListener?.onGetFilterComplete(false)
                } else {
                    filterActionListener?.onGetFilterComplete(false)
                }
            }
        })
    }

    // Row order: 0 clear, 1 label, 2 name input, 3 status, 4 type, 5 sports (optional)
    private fun handleGetRosterStaffFilterResponse(data: RosterStaffFilterModel) {
        mainResponse = data
        // clonedResponse is what selectItem hands to the sub-select screens, so it is rebuilt from
        // mainResponse here and again after every clear.
        clonedResponse = cloneResponse(mainResponse!!)
        dataList.clear()
        dataList.add(FilterItem(true))
        dataList.add(FilterItem(context.getString(R.string.filter_find_staff_label)))
        // The trailing numbers 2 to 5 match the cases that selectItem reads through
        // getItemPosition. The name row starts from the fullName the server returned.
        dataList.add(FilterItem(true, context.getString(R.string.filter_find_hint_label), InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, data.fullName, 2))
        dataList.add(FilterItem(context.getString(R.string.filter_active_status_label), imgMarker, 3))
        dataList.add(FilterItem(context.getString(R.string.filter_staff_type_label), imgMarker, 4))
        // The sports row exists only when the server sends staffSports, so index 5 is valid only
        // then, and later methods repeat this null check before using it.
        if (data.staffSports != null)
            dataList.add(FilterItem(context.getString(R.string.filter_sport_label), imgMarker, 5))
    }

    override fun submitFilter() {
        // An empty dataList means getFilter has not filled the rows, and then neither a request
        // nor a callback follows.
        if (dataList.isEmpty()) return
        val filterData = generateFilterData()
        networkHelper.submitRosterStaffFilter(context, filterData, object : CompletionHandler<BaseModels.BaseResponse> {
            override fun onHandle(e: Exception?, response: BaseModels.BaseResponse?) {
                if (e == null && response != null && response.successInfo.isSuccess) {
                    filterActionListener?.onSubmitFilterComplete(true)
                } else {
                    filterActionListener?.onSubmitFilterComplete(false)
                }
            }
        })
    }

    private fun generateFilterData(): JsonObject {
        val data = RosterStaffFilterDataModel()
        // The name is read from row 2 before the null check, and defaultString turns a null edit
        // value into an empty string.
        data.fullName = StringUtils.defaultString((dataList[2] as FilterItem).getEditTextValue())
        if (mainResponse == null) return JsonObject()
        val staffFilterResponse = mainResponse as RosterStaffFilterModel
        // A list is created only when at least one entry is selected. The loop then adds the
        // selected values in list order, so with two of three status entries selected, staffStatus
        // holds those two values.
        if (FilterUtilities.getSelectedCount(staffFilterResponse.staffStatus) != 0L)
            data.staffStatus = ArrayList()
        for (model in staffFilterResponse.staffStatus)
            if (model.selected)
                data.staffStatus.add(model.value)
        if (FilterUtilities.getSelectedCount(staffFilterResponse.staffType) != 0L)
            data.staffType = ArrayList()
        for (model in staffFilterResponse.staffType)
            if (model.selected)
                data.staffType.add(model.value)
        if (staffFilterResponse.staffSports != null) {
            if (FilterUtilities.getSelectedCount(staffFilterResponse.staffSports) != 0L)
                data.staffSports = ArrayList()
            for (model in staffFilterResponse.staffSports)
                if (model.selected)
                    data.staffSports.add(model.value)
        }
        // Serializing with Gson and parsing the string back yields the JsonObject that
        // submitRosterStaffFilter takes.
        return JsonParser.parseString(Gson().toJson(data)).asJsonObject
    }

    /**
     * Clears the name and all selection lists, then rebuilds clonedResponse so later sub-select
     * launches get the cleared data. Badges are not refreshed here, which is why selectItem calls
     * updateSelections afterwards.
     */
    override fun clearFilter() {
        if (mainResponse == null) return
        val staffFilterResponse = mainResponse as RosterStaffFilterModel
        (dataList[2] as FilterItem).setEditTextValue("")
        resetSelectItem(staffFilterResponse.staffStatus)
        resetSelectItem(staffFilterResponse.staffType)
        if (staffFilterResponse.staffSports != null)
            resetSelectItem(staffFilterResponse.staffSports)
        clonedResponse = cloneResponse(staffFilterResponse)
        filterActionListener?.onFilterCleared()
    }

    override fun updateSelections() {
        // Every row first gets the default marker, so a list whose count dropped to zero loses its
        // old badge.
        for (item in dataList)
            item.imgMarker = imgMarker
        if (mainResponse == null) return
        val staffFilterResponse = mainResponse as RosterStaffFilterModel
        // A non-zero count puts a number badge on the row. For example, two selected staff types
        // put a badge reading 2 on row 4.
        if (FilterUtilities.getSelectedCount(staffFilterResponse.staffStatus) != 0L)
            (dataList[3] as FilterItem).imgMarker = UiUtils.numberMarker(context, FilterUtilities.getSelectedCount(staffFilterResponse.staffStatus).toString())
        if (FilterUtilities.getSelectedCount(staffFilterResponse.staffType) != 0L)
            (dataList[4] as FilterItem).imgMarker = UiUtils.numberMarker(context, FilterUtilities.getSelectedCount(staffFilterResponse.staffType).toString())
        if (staffFilterResponse.staffSports != null)
            if (FilterUtilities.getSelectedCount(staffFilterResponse.staffSports) != 0L)
                (dataList[5] as FilterItem).imgMarker = UiUtils.numberMarker(context, FilterUtilities.getSelectedCount(staffFilterResponse.staffSports).toString())
        filterActionListener?.onUpdateFilterComplete()
    }

    override fun selectItem(position: Int) {
        // This dispatches on the row's stored item position, not on the list index, so position 2
        // (the name row) falls to the empty branch.
        when ((dataList[position] as FilterItem).getItemPosition()) {
            0 -> {
                clearFilter()
                updateSelections()
            }
            // The row number is also the request code, which the fragment uses on return to find
            // the row to animate. clonedResponse is non-null only after a successful getFilter.
            3 -> filterActionListener?.onStartSubSelectActivity(7, 3, context.getString(R.string.filter_active_status_label), clonedResponse!!)
            4 -> filterActionListener?.onStartSubSelectActivity(7, 4, context.getString(R.string.filter_staff_type_label), clonedResponse!!)
            5 -> filterActionListener?.onStartSubSelectActivity(7, 5, context.getString(R.string.filter_sport_label), clonedResponse!!)
            else -> {}
        }
    }
}
