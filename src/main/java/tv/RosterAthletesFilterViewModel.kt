/*
 * Loads the roster athlete filter model, shows it as filter rows and saves the chosen options.
 * setupFilterItems fixes the row positions that later code indexes directly: 2 is search text, 3
 * is tags, 4 is year types, 5 is a roster type picker and, when sports exist, 6 is sport. Tags,
 * year types and sports are multi-select with count badges. Roster type is a single choice shown
 * as picker text, which restoreData and clearFilters keep up to date.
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
import network.RosterNetworkHelper

class RosterAthletesFilterViewModel(context: Context, networkHelper: RosterNetworkHelper) : FilterViewModel(context) {

    private val networkHelper: RosterNetworkHelper
    init {
        this.networkHelper = networkHelper
    }

    /**
     * Collects the search text and selected ids into SatTagStrings and converts them to a
     * JsonObject. When data is null, the result is an empty object and the search text is dropped.
     */
    private fun buildRosterRequest(): JsonObject {
        val options = RecruitFilterModels.SatTagStrings()
        options.firstName = (StringUtils.defaultString(filterItems[2].editTextValue))
        if (data == null) {
            return JsonObject()
        }
        val modelFilter = data as RecruitFilterModels.SatTagModels
        if ((ListUtils.selectedCount(modelFilter.tags) != 0L)) {
            options.tags =(ArrayList())
        }
        // This loop runs even when no id list was created. It works only because a zero selected
        // count means add is never reached. It throws if tags is null.
        for (option in modelFilter.tags!!) {
            if (option.selected)
                options.tags.add(option.id)
        }
        if ((ListUtils.selectedCount(modelFilter.saYearTypes) != 0L)) {
            options.sayTypes =(ArrayList())
        }
        for (option in modelFilter.saYearTypes!!) {
            if (option.selected)
                options.sayTypes.add(option.id)
        }
        if (modelFilter.saSports != null) {
            if ((ListUtils.selectedCount(modelFilter.saSports) != 0L)) {
                options.saSports =(ArrayList())
            }
            for (option in modelFilter.saSports!!) {
                if (option.selected)
                    options.saSports.add(option.id)
            }
        }
        // Roster type is sent as one id. If several options are selected, the last selected one in
        // list order wins, and saRosterTypes must be non-null.
        for (option in modelFilter.saRosterTypes!!) {
            if (option.selected)
                options.sartTypes = (option.id)
        }
        return JsonParser.parseString(Gson().toJson(options)) as JsonObject
    }

    /**
     * Returns the description of the first selected option, or an empty string for a null list or
     * no selection.
     */
    private fun getSelectedDescription(list: List<BaseModels.FilterOption>?): String {
        if (list != null) {
            for (option in list) {
                if (option.selected) {
                    return option.description
                }
            }
        }
        return ""
    }

    /**
     * Row 5 is built as a picker showing the current roster type text instead of a count marker.
     * The sport row is added whenever saSports is non-null, even when it is empty, so filterItems
     * holds six or seven rows.
     */
    private fun setupFilterItems(modelFilter: RecruitFilterModels.SatTagModels) {
        data = modelFilter
        savedData = copyModel(data!!)
        filterItems.clear()
        filterItems.add(FilterItem(true))
        filterItems.add(FilterItem(context.getString(R.string.filter_find_student_label)))
        filterItems.add(
            FilterItem(
                true,
                context.getString(R.string.filter_find_hint_label),
                524288,
                modelFilter.firstName,
                2
            )
        )
        filterItems.add(FilterItem(context.getString(R.string.filter_tag_label), markerDrawable, 3))
        filterItems.add(
            FilterItem(
                context.getString(R.string.filter_student_year_type_label),
                markerDrawable,
                4
            )
        )
        filterItems.add(
            FilterItem(
                true, context.getString(R.string.filter_roster_type_label),
                getSelectedDescription(modelFilter.saRosterTypes), 5
            )
        )
        if (modelFilter.saSports != null)
            filterItems.add(FilterItem(context.getString(R.string.filter_sport_label), markerDrawable, 6))
    }

    /**
     * Rows are rebuilt only for a successful response with non-null data. Every other case reports
     * false and leaves the state as it was.
     */
    override fun fetchData() {
        networkHelper.fetchFilter(context, object: ResponseCallback<RecruitFilterModels.SatTagResponse> {
            override fun onResponse(exception: Exception?, response: RecruitFilterModels.SatTagResponse?) {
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
     * Row 5 passes savedData's roster type options to the view as a list instead of opening a
     * selection screen. It is skipped while savedData is null, whereas rows 3, 4 and 6 throw in
     * that case.
     */
    override fun onItemClicked(position: Int) {
        val viewType = filterItems[position].itemPosition
        when (viewType) {
            0 -> {
                clearFilters()
                updateFilterLabels()
            }

            3 -> {
                view?.openFilterSelect(
                    5, viewType,
                    context.getString(R.string.filter_tag_label), savedData!!
                )
            }

            4 -> {
                view?.openFilterSelect(
                    5, viewType,
                    context.getString(R.string.filter_student_year_type_label), savedData!!
                )
            }

            5 -> {
                if (savedData != null) {
                    val tempModel = savedData as RecruitFilterModels.SatTagModels
                    view?.onDataListReady(
                        5,
                        tempModel.saRosterTypes!!
                    )
                }
            }

            6 -> {
                view?.openFilterSelect(
                    5, viewType,
                    context.getString(R.string.filter_sport_label), savedData!!
                )
            }
        }
    }

    /**
     * Returns early until a successful load has built the rows.
     */
    override fun submitFilter() {
        if (filterItems.isEmpty()) {
            return
        }
        val params = buildRosterRequest()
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
     * Resets every row to the plain marker, then puts count badges on rows 3, 4 and 6. For
     * example, two selected year types show 2 on row 4. Row 5 keeps the plain marker.
     */
    override fun updateFilterLabels() {
        for (FilterItem in filterItems) {
            FilterItem.setImgMarker(markerDrawable)
        }
        if (data == null) {
            return
        }
        val goalsModel = data as RecruitFilterModels.SatTagModels
        if ((ListUtils.selectedCount(goalsModel.tags) != 0L)) {
            filterItems[3].setImgMarker(
                KeyboardUtils.countMarker(
                    context,
                    ListUtils.selectedCount(goalsModel.tags).toString()
                )
            )
        }
        if ((ListUtils.selectedCount(goalsModel.saYearTypes) != 0L)) {
            filterItems[4].setImgMarker(
                KeyboardUtils.countMarker(
                    context,
                    ListUtils.selectedCount(goalsModel.saYearTypes).toString()
                )
            )
        }
        // filterItems[6] exists here because setupFilterItems adds the sport row whenever saSports
        // is non-null.
        if (goalsModel.saSports != null && (ListUtils.selectedCount(goalsModel.saSports) != 0L)) {
            filterItems[6].setImgMarker(
                KeyboardUtils.countMarker(
                    context,
                    ListUtils.selectedCount(goalsModel.saSports).toString()
                )
            )
        }
        view?.refreshList()
    }

    /**
     * After the base class copies savedData back into data, the picker text is reset so that row 5
     * shows the restored roster type.
     */
    override fun restoreData() {
        super.restoreData()
        if (data == null) {
            return
        }
        val modelFilter = data as RecruitFilterModels.SatTagModels
        filterItems[5].setPickerTextValue(getSelectedDescription(modelFilter.saRosterTypes))
        view?.refreshList()
    }

    /**
     * Roster types are reset to their first option rather than to no selection, and the picker
     * text follows. This needs a non-empty saRosterTypes. savedData is then replaced, so later
     * selection screens start from the cleared state.
     */
    override fun clearFilters() {
        if (data == null) {
            return
        }
        val modelFilter = data as RecruitFilterModels.SatTagModels
        filterItems[2].setEditTextValue("")
        clearSelections(modelFilter.tags!!)
        clearSelections(modelFilter.saYearTypes!!)
        if (modelFilter.saSports != null) {
            clearSelections(modelFilter.saSports!!)
        }
        selectOnlyFirst(modelFilter.saRosterTypes!!)
        filterItems[5].setPickerTextValue(getSelectedDescription(modelFilter.saRosterTypes))
        savedData = copyModel(modelFilter)
        view?.refreshVisibleRows()
    }
}
