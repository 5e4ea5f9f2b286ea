/*
 * Filter-screen view model for department users. getFilter loads the filter options through the
 * network helper. It keeps them as mainResponse plus a deep copy in clonedResponse, and rebuilds
 * the rows in dataList. Rows whose item position is 3, 4 or 5 open a sub-select screen on the
 * copy; updateSelections then puts a count marker on each row, and clearFilter resets every
 * choice. submitFilter turns the typed name and the selected values into a JSON request. Results
 * reach the UI only through filterActionListener.
 */
package jumpforward.feature.zentezo.filter.viewmodel

import android.content.Context
import android.text.InputType

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.api.data.FilterItem
import jumpforward.feature.zentezo.api.model.FilterModels
import jumpforward.feature.zentezo.api.utils.FilterUtilities
import jumpforward.feature.zentezo.filter.network.DepartmentsUserFilterNetworkHelper
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.resources.utils.UiUtils

import org.apache.commons.lang3.StringUtils

class DepartmentsUserFilterViewModel(
    context: Context, private val networkHelper: DepartmentsUserFilterNetworkHelper
) : FilterViewModel(context) {

    /**
     * Reports false for an exception, a null or unsuccessful response, or null data. True is sent
     * only after handleGetFilterResponse has rebuilt dataList, so the listener can draw the rows
     * straight away.
     */
    override fun getFilter() {
        networkHelper.getDepartmentsFilter(context,
            CompletionHandler<FilterModels.DepartmentsGetFilterResponse> { e, response ->
                if (e != null || response == null || !response.successInfo.isSuccess) {
                    filterActionListener?.onGetFilterComplete(false)
                } else {
                    val data = response.data
                    if (data == null) {
                        filterActionListener?.onGetFilterComplete(false)
                        return@CompletionHandler
                    }
                    handleGetFilterResponse(data)
                    filterActionListener?.onGetFilterComplete(true)
                }
            })
    }

    /**
     * Keeps the loaded data as mainResponse and a separate Kryo deep copy as clonedResponse. Edits
     * made on the copy therefore leave the committed selections untouched until they are accepted.
     */
    private fun handleGetFilterResponse(data: FilterModels.DepartmentsGetFilterDataModel) {
        mainResponse = data
        clonedResponse = cloneResponse(mainResponse!!)

        // Rows are rebuilt on each load, not appended. Index 2 must stay the search field, because
        // generateFilterData and clearFilter read and write it by index.
        dataList.clear()
        dataList.add(FilterItem(true))
        dataList.add(FilterItem(context.getString(R.string.filter_find_departments_user_label)))
        dataList.add(
            FilterItem(
                true,
                context.getString(R.string.filter_find_hint_label),
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                data.fullName,
                2
            )
        )
        // Indices 3, 4 and 5 are fixed as well, because updateSelections writes count markers to
        // them by index. Every row starts with the plain imgMarker.
        dataList.add(
            FilterItem(
                context.getString(R.string.filter_active_status_label), imgMarker, 3
            )
        )
        dataList.add(
            FilterItem(context.getString(R.string.filter_department_type_label), imgMarker, 4)
        )
        // The sport row appears only when the response lists sports. Without sports there are five
        // rows, and index 5 does not exist.
        if (data.userSports != null && data.userSports.isNotEmpty()) {
            dataList.add(
                FilterItem(context.getString(R.string.filter_sport_label), imgMarker, 5)
            )
        }
    }

    override fun submitFilter() {
        // With no rows no filter has been loaded, so nothing is sent and the listener gets no
        // submit callback.
        if (dataList.isEmpty()) {
            return
        }

        val obj = generateFilterData()

        networkHelper.submitDepartmentsFilter(context,
            obj,
            CompletionHandler<BaseModels.BaseResponse> { e, response ->
                if (e != null || response == null || !response.successInfo.isSuccess) {
                    filterActionListener?.onSubmitFilterComplete(false)
                } else {
                    filterActionListener?.onSubmitFilterComplete(true)
                }
            })
    }

    /**
     * Builds the request from the committed mainResponse, not from the working copy. A category
     * list stays unset when nothing in it is selected. Otherwise it holds the value of each
     * selected entry: statuses A, B and C with B and C selected give userStatus [B, C]. Gson
     * serializes the request, and the text is parsed back into a JsonObject for the helper.
     */
    private fun generateFilterData(): JsonObject {
        val request = FilterModels.DepartmentsSubmitFilterDataModel()

        // A missing text value becomes an empty string rather than null.
        request.fullName = StringUtils.defaultString(dataList[2].editTextValue)

        // Without a loaded response an empty object is returned, and the typed name is not
        // included.
        if (mainResponse == null) {
            return JsonObject()
        } else {
            val response = mainResponse as FilterModels.DepartmentsGetFilterDataModel
            if (FilterUtilities.getSelectedCount(response.userStatus) != 0L) {
                request.userStatus = mutableListOf()
                response.userStatus?.forEach { model ->
                    if (model.selected) {
                        request.userStatus.add(model.value)
                    }
                }
            }

            if (FilterUtilities.getSelectedCount(response.userType) != 0L) {
                request.userType = mutableListOf()
                response.userType?.forEach { model ->
                    if (model.selected) {
                        request.userType.add(model.value)
                    }
                }
            }

            // Sports can be absent, so the null check comes before the count.
            if (response.userSports != null && FilterUtilities.getSelectedCount(response.userSports) != 0L) {
                request.userSports = mutableListOf()
                response.userSports.forEach { model ->
                    if (model.selected) {
                        request.userSports.add(model.value)
                    }
                }
            }

        }
        return JsonParser.parseString(Gson().toJson(request)) as JsonObject
    }

    /**
     * Clears the search text and deselects every entry of each category in mainResponse. It then
     * recopies mainResponse into clonedResponse, so the next sub-select screen starts from the
     * cleared state. Markers are not refreshed here; selectItem calls updateSelections afterwards.
     */
    override fun clearFilter() {
        if (mainResponse == null) {
            return
        }

        val response = mainResponse as FilterModels.DepartmentsGetFilterDataModel
        dataList[2].editTextValue = ""
        response.userStatus?.let { resetSelectItem(it) }
        response.userType?.let { resetSelectItem(it) }
        response.userSports?.let { resetSelectItem(it) }
        clonedResponse = cloneResponse(response)
        filterActionListener?.onFilterCleared()
    }

    override fun updateSelections() {

        // Every marker is reset first. A category whose selections were removed then goes back to
        // the plain marker instead of keeping an old count.
        dataList.forEach { model ->
            model.imgMarker = imgMarker
        }

        if (mainResponse == null) {
            return
        }

        val response = mainResponse as FilterModels.DepartmentsGetFilterDataModel
        // A non-zero count replaces the row's marker with a numbered one: two selected statuses
        // show "2" on row 3.
        if (FilterUtilities.getSelectedCount(response.userStatus) != 0L) {
            dataList[3].imgMarker =
                (UiUtils.numberMarker(
                    context,
                    FilterUtilities.getSelectedCount(response.userStatus).toString())
                )
        }
        if (FilterUtilities.getSelectedCount(response.userType) != 0L) {
            dataList[4].imgMarker =
                (UiUtils.numberMarker(
                    context,
                    FilterUtilities.getSelectedCount(response.userType).toString())
                )
        }
        if (response.userSports != null && FilterUtilities.getSelectedCount(response.userSports) != 0L) {
            dataList[5].imgMarker = UiUtils.numberMarker(
                context,
                FilterUtilities.getSelectedCount(response.userSports).toString()
            )
        }
        filterActionListener?.onUpdateFilterComplete()
    }

    override fun selectItem(position: Int) {
        // Dispatches on the row's itemPosition, not on its list index. Positions 3 to 5 pass that
        // position as the request code, along with the working copy. clonedResponse must have been
        // set by a successful load, or the !! throws. Any other position does nothing.
        when (dataList[position].itemPosition) {
            0 -> {
                clearFilter()
                updateSelections()
            }
            3 -> {
                val title = context.getString(R.string.filter_active_status_label)
                filterActionListener?.onStartSubSelectActivity(
                    8,
                    dataList[position].itemPosition,
                    title,
                    clonedResponse!!
                )
            }
            4 -> {
                val title = context.getString(R.string.filter_department_type_label)
                filterActionListener?.onStartSubSelectActivity(
                    8,
                    dataList[position].itemPosition,
                    title,
                    clonedResponse!!
                )
            }
            5 -> {
                val title = context.getString(R.string.filter_sport_label)
                filterActionListener?.onStartSubSelectActivity(
                    8,
                    dataList[position].itemPosition,
                    title,
                    clonedResponse!!
                )
            }
        }
    }
}
