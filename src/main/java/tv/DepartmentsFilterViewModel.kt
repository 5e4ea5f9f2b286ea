/*
 * Loads a department filter model from the network, turns it into a list of filter rows and posts
 * the user's choices back. fetchData starts the cycle. On success, setupFilterItems keeps the
 * model in data, stores a copyModel snapshot in savedData and rebuilds filterItems, whose row
 * order the other methods index by position. Row clicks either reset everything or open a
 * selection screen on savedData. updateFilterLabels redraws count badges from data, and
 * submitFilter serialises data into a JSON request for saveFilter.
 */
package tv

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.download.ResponseCallback
import jumpforward.feature.zentezo.api.data.FilterItem
import app.util.KeyboardUtils
import jumpforward.feature.zentezo.R
import jumpforward.foundation.network.data.BaseModels
import lists.ListUtils
import org.apache.commons.lang3.StringUtils
import recruit.models.RecruitFilterModels
import network.DepartmentsNetworkHelper

class DepartmentsFilterViewModel(context: Context, networkHelper: DepartmentsNetworkHelper) : FilterViewModel(context) {

    private val networkHelper: DepartmentsNetworkHelper = networkHelper

    /**
     * Builds the save request from the search text in row 2 and the ids of the selected options in
     * data's three lists. An id list is created only when its source list has at least one
     * selection. Untouched lists stay null, and Gson skips null fields by default, so they are
     * left out of the JSON. For example, with two unit types selected, the request carries only
     * firstName and dpUnitTypes.
     */
    private fun buildFilterRequest(): JsonObject {
        val options = RecruitFilterModels.DpStringFilter()
        // This is read before the data check but is discarded when data is null, because that
        // branch returns a fresh empty object.
        options.firstName = StringUtils.defaultString(filterItems[2].editTextValue)
        if (data == null) {
            return JsonObject() // Just return an empty request object if there's no data
        }
        val modelFilter = data as RecruitFilterModels.DpFilterModels
        if (ListUtils.selectedCount(modelFilter.dpSearchTerms) != 0L) {
            options.dpSearchTerms = ArrayList()
            for (option in modelFilter.dpSearchTerms.orEmpty()) {
                if (option.selected)
                    options.dpSearchTerms.add(option.id)
            }
        }
        if (ListUtils.selectedCount(modelFilter.dpUnitTypes) != 0L) {
            options.dpUnitTypes = ArrayList()
            for (option in modelFilter.dpUnitTypes.orEmpty()) {
                if (option.selected)
                    options.dpUnitTypes.add(option.id)
            }
        }
        if (modelFilter.dpFilterSets != null && ListUtils.selectedCount(modelFilter.dpFilterSets!!) != 0L) {
            options.dpFilterSets = ArrayList()
            for (option in modelFilter.dpFilterSets!!) {
                if (option.selected)
                    options.dpFilterSets.add(option.id)
            }
        }
        // Round-trips through a JSON string to turn the serialised options into the JsonObject
        // that saveFilter takes.
        val requestParams = JsonParser.parseString(Gson().toJson(options)) as JsonObject
        return requestParams
    }

    /**
     * Fixes the row layout that other methods index directly: 2 is the search field seeded with
     * modelFilter.firstName, 3 is active status, 4 is department type and 5 is sport. Rows 0 and 1
     * come before them.
     */
    private fun setupFilterItems(modelFilter: RecruitFilterModels.DpFilterModels) {
        data = modelFilter
        savedData = copyModel(data!!)
        filterItems.clear()
        filterItems.add(FilterItem(true))
        filterItems.add(FilterItem(context.getString(R.string.filter_find_departments_user_label)))
        filterItems.add(
            FilterItem(
                true,
                context.getString(R.string.filter_find_hint_label),
                524288,
                modelFilter.firstName,
                2
            )
        )
        filterItems.add(
            FilterItem(
                context.getString(R.string.filter_active_status_label),
                markerDrawable,
                3
            )
        )
        filterItems.add(
            FilterItem(
                context.getString(R.string.filter_department_type_label),
                markerDrawable,
                4
            )
        )
        // The sport row is added only for a non-empty dpFilterSets, so filterItems holds five or
        // six rows. updateFilterLabels writes to filterItems[5] only under a condition that needs
        // a selected item in dpFilterSets.
        if (modelFilter.dpFilterSets != null && modelFilter.dpFilterSets!!.isNotEmpty()) {
            filterItems.add(FilterItem(context.getString(R.string.filter_sport_label), markerDrawable, 5))
        }
    }

    /**
     * An exception, a missing response, an unsuccessful flag or null data reports false to the
     * view and leaves data, savedData and filterItems unchanged.
     */
    override fun fetchData() {
        networkHelper.fetchFilter(context, object: ResponseCallback<RecruitFilterModels.DpFilterResponse> {
            override fun onResponse(exception: Exception?, response: RecruitFilterModels.DpFilterResponse?) {
                if (exception == null && response != null && response.successInfo.success) {
                    val modelFilter = response.data
                    if (modelFilter != null) {
                        setupFilterItems(modelFilter)
                        view?.onNetworkResult(true)
                        return
                    }
                    view?.onNetworkResult(false)
                    return
                }
                view?.onNetworkResult(false)
            }
        })
    }

    /**
     * Switches on the row's itemPosition, not on position itself. Value 0 clears the filters and
     * then calls updateFilterLabels, because clearFilters itself leaves the markers as they were.
     * Values 3 to 5 open the selection screen on savedData, which throws while savedData is null.
     * Any other value is ignored.
     */
    override fun onItemClicked(position: Int) {
        when (val viewType = filterItems[position].itemPosition) {
            0 -> {
                clearFilters()
                updateFilterLabels()
            }

            3 -> {
                view?.openFilterSelect(
                    8,
                    viewType,
                    context.getString(R.string.filter_active_status_label),
                    savedData!!
                )
            }

            4 -> {
                view?.openFilterSelect(
                    8,
                    viewType,
                    context.getString(R.string.filter_department_type_label),
                    savedData!!
                )
            }

            5 -> {
                view?.openFilterSelect(
                    8,
                    viewType,
                    context.getString(R.string.filter_sport_label),
                    savedData!!
                )
            }
        }
    }

    /**
     * Does nothing until a successful load has filled filterItems. The view gets false for any
     * exception, null response or unsuccessful flag.
     */
    override fun submitFilter() {
        if (filterItems.isEmpty()) {
            return
        }
        val params = buildFilterRequest()
        networkHelper.saveFilter(context, params, object : ResponseCallback<BaseModels.ErrorResponse> {
            override fun onResponse(exception: Exception?, response: BaseModels.ErrorResponse?) {
                if (exception == null && response != null && response.successInfo.success) {
                    view?.onSubmitResult(true)
                    return
                }
                view?.onSubmitResult(false)
            }
        })
    }

    /**
     * Every row first gets the plain marker, then rows 3, 4 and 5 get a count badge for their
     * list. For example, three selected search terms put a badge showing 3 on row 3. The markers
     * are reset even when data is null, but refreshList is then skipped.
     */
    override fun updateFilterLabels() {
        for (FilterItem in filterItems) {
            FilterItem.setImgMarker(markerDrawable)
        }
        if (data == null) {
            return
        }
        val dpModel = data as RecruitFilterModels.DpFilterModels
        if (ListUtils.selectedCount(dpModel.dpSearchTerms) != 0L) {
            filterItems[3].setImgMarker(
                KeyboardUtils.countMarker(
                    context,
                    ListUtils.selectedCount(dpModel.dpSearchTerms).toString()
                )
            )
        }
        if (ListUtils.selectedCount(dpModel.dpUnitTypes) != 0L) {
            filterItems[4].setImgMarker(
                KeyboardUtils.countMarker(
                    context,
                    ListUtils.selectedCount(dpModel.dpUnitTypes).toString()
                )
            )
        }
        if (dpModel.dpFilterSets != null && ListUtils.selectedCount(dpModel.dpFilterSets) != 0L) {
            filterItems[5].setImgMarker(
                KeyboardUtils.countMarker(
                    context,
                    ListUtils.selectedCount(dpModel.dpFilterSets).toString()
                )
            )
        }
        view?.refreshList()
    }

    /**
     * Empties the search text and unchecks every option in data's lists. It then replaces
     * savedData with a copy, so later selection screens start from the cleared state.
     */
    override fun clearFilters() {
        if (data == null) {
            return
        }
        val dpModel = data as RecruitFilterModels.DpFilterModels
        filterItems[2].setEditTextValue("")
        if (dpModel.dpSearchTerms != null) {
            clearSelections(dpModel.dpSearchTerms!!)
        }
        if (dpModel.dpUnitTypes != null) {
            clearSelections(dpModel.dpUnitTypes!!)
        }
        if (dpModel.dpFilterSets != null) {
            clearSelections(dpModel.dpFilterSets!!)
        }
        savedData = copyModel(dpModel)
        view?.refreshVisibleRows()
    }
}
