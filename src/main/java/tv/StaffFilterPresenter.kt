/*
 * Drives the staff filter screen in the same way as the coach screen, but with three groups:
 * dpSearchTerms behind the active-status row, dpUnitTypes behind the staff-type row and the
 * optional dpFilterSets behind the sport row. fetchData loads the criteria through
 * GameNetworkHelper, stores them as the shared data model and lays out the rows. onItemClicked
 * opens selection screens with savedData, the copy re-derived whenever filters load or are
 * cleared. submitFilter posts the selected names and search text as JSON. Before a successful
 * fetch, data is null and filterItems is empty, so most methods return early.
 */
package tv

import android.content.Context
import android.text.InputType
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.util.KeyboardUtils.createIcon
import jumpforward.feature.zentezo.api.data.FilterItem
import jumpforward.feature.zentezo.R
import jumpforward.foundation.network.data.BaseModels.ErrorResponse
import app.download.ResponseCallback
import recruit.models.RecruitFilterModels.DpCriteriaResponse
import recruit.models.RecruitFilterModels.DpModelCriteria
import recruit.models.RecruitFilterModels.DpStringFilter
import lists.ListUtils.count
import org.apache.commons.lang3.StringUtils.defaultString
import network.GameNetworkHelper

class StaffFilterPresenter(context: Context, private val network: GameNetworkHelper) :
    FilterViewModel(context) {

    // Request body with the search text and the selected values of each filter group
    private fun buildRequest(): JsonObject {
        val stringCriteria = DpStringFilter()
        // The text row is read before the model check, so a null model yields an empty object
        // without it. filterItems[2] needs the rows that submitFilter checks for.
        stringCriteria.firstName = defaultString(filterItems[2].editTextValue)

        if (data == null) {
            return JsonObject()
        }
        
        val criteria = data as DpModelCriteria

        // Each list is created only when its group has entries, then receives the names of the
        // selected ones in order; terms X (selected) and Y give dpSearchTerms ["X"]. An empty
        // group keeps its DpStringFilter default.
        if (count(criteria.dpSearchTerms) != 0L) {
            stringCriteria.dpSearchTerms = ArrayList()
        }
        for (dpSearchTerm in criteria.dpSearchTerms) {
            if (dpSearchTerm.selected) {
                stringCriteria.dpSearchTerms.add(dpSearchTerm.name)
            }
        }

        if (count(criteria.dpUnitTypes) != 0L) {
            stringCriteria.dpUnitTypes = ArrayList()
        }
        for (dpUnitType in criteria.dpUnitTypes) {
            if (dpUnitType.selected) {
                stringCriteria.dpUnitTypes.add(dpUnitType.name)
            }
        }

        // dpFilterSets may be null, and then its field is left as constructed.
        if (criteria.dpFilterSets != null) {
            if (count(criteria.dpFilterSets) != 0L) {
                stringCriteria.dpFilterSets = ArrayList()
            }
            for (dpFilterSet in criteria.dpFilterSets) {
                if (dpFilterSet.selected) {
                    stringCriteria.dpFilterSets.add(dpFilterSet.name)
                }
            }
        }
        // Serialised with Gson and reparsed so that submitFilter receives a JsonObject tree.
        return JsonParser.parseString(Gson().toJson(stringCriteria)) as JsonObject
    }

    /**
     * Sets the shared model and savedData, then rebuilds every row. The add order gives list
     * indices 2 (search field), 3 (search terms), 4 (unit types) and 5 (filter sets).
     * updateFilterLabels and clearFilters use these indices directly.
     */
    private fun buildFilterItems(models: DpModelCriteria) {
        data = models
        savedData = copyModel(data!!)

        filterItems.clear()
        filterItems.add(FilterItem(true))
        filterItems.add(FilterItem(context.getString(R.string.filter_find_staff_label)))
        // The final argument is the itemPosition used by onItemClicked. The field is prefilled
        // with the firstName from the response.
        filterItems.add(
            FilterItem(
                true,
                context.getString(R.string.filter_find_hint_label),
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                models.firstName,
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
                context.getString(R.string.filter_staff_type_label),
                markerDrawable,
                4
            )
        )
        // Row 5 exists only when dpFilterSets is non-null, and every later use of it checks the
        // same condition.
        if (models.dpFilterSets != null) {
            filterItems.add(
                FilterItem(
                    context.getString(R.string.filter_sport_label),
                    markerDrawable,
                    5
                )
            )
        }
    }

    override fun fetchData() {
        network.fetchFilters(context, object : ResponseCallback<DpCriteriaResponse> {
            override fun onResponse(e: Exception?, response: DpCriteriaResponse?) {
                // An exception, a null response, an unsuccessful flag or null data all report
                // false. The rows are built before the view hears true.
                if ((e == null) && (response != null) && response.successInfo.success) {
                    if (response.data == null) {
                        view?.onNetworkResult(false)
                        return
                    }

                    buildFilterItems(response.data!!)
                    view?.onNetworkResult(true)
                } else {
                    view?.onNetworkResult(false)
                }
            }
        })
    }


    /**
     * Dispatches on itemPosition. Position 0 clears the filters and then refreshes the badges.
     * Positions 3 to 5 open a selection screen titled for the group, all with the same first
     * argument. savedData!! throws if filters never loaded.
     */
    override fun onItemClicked(i: Int) {
        val type = filterItems[i].itemPosition

        when (type) {
            0 -> {
                clearFilters()
                updateFilterLabels()
            }
            3 -> view?.openFilterSelect(
                7,
                type,
                context.getString(R.string.filter_active_status_label),
                savedData!!
            )
            4 -> view?.openFilterSelect(
                7,
                type,
                context.getString(R.string.filter_staff_type_label),
                savedData!!
            )
            5 -> view?.openFilterSelect(
                7,
                type,
                context.getString(R.string.filter_sport_label),
                savedData!!
            )
        }
    }

    /**
     * Returns silently when no rows exist, so the view receives no onSubmitResult.
     */
    override fun submitFilter() {
        if (filterItems.isEmpty()) {
            return
        }

        val request = buildRequest()
        network.submitFilter(
            context,
            request,
            object : ResponseCallback<ErrorResponse> {
                override fun onResponse(e: Exception?, response: ErrorResponse?) {
                    if (e == null && response != null && response.successInfo.success) {
                        view?.onSubmitResult(true)
                    } else {
                        view?.onSubmitResult(false)
                    }
                }
            })
    }

    /**
     * Markers are reset on every row first, so a group whose count dropped to zero loses its old
     * badge. Non-zero counts then get a numbered icon.
     */
    override fun updateFilterLabels() {
        for (item in filterItems) {
            item.setImgMarker(markerDrawable)
        }

        if (data == null) {
            return
        }

        val models = (data as DpModelCriteria)
        if (count(models.dpSearchTerms) != 0L) {
            filterItems[3].setImgMarker(createIcon(context, count(models.dpSearchTerms).toString()))
        }
        if (count(models.dpUnitTypes) != 0L) {
            filterItems[4].setImgMarker(createIcon(context, count(models.dpUnitTypes).toString()))
        }
        if (models.dpFilterSets != null && count(models.dpFilterSets) != 0L) {
            filterItems[5].setImgMarker(createIcon(context, count(models.dpFilterSets).toString()))
        }

        view?.refreshList()
    }

    /**
     * Resets the search text and all selections in the shared model, then re-derives savedData.
     * Badges are updated separately by updateFilterLabels.
     */
    override fun clearFilters() {
        if (data == null) {
            return
        }

        val models = data as DpModelCriteria
        filterItems[2].editTextValue = ""
        clearSelections(models.dpSearchTerms)
        clearSelections(models.dpUnitTypes)
        if (models.dpFilterSets != null) {
            clearSelections(models.dpFilterSets)
        }

        savedData = copyModel(models)
        view?.refreshVisibleRows()
    }
}
