/*
 * Drives the coach filter screen. fetchData loads the filter groups from CoachFilterApi, stores
 * them as the shared data model and builds a fixed list of rows that the view shows. The data
 * model holds the live selections. savedData is re-derived from it with copyModel whenever filters
 * load or are cleared, and it is what onItemClicked passes to the selection screens. submitFilter
 * turns the search text and selected names into a JSON body and sends it. Until fetchData
 * succeeds, data is null and filterItems is empty, so most other methods return early.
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
import recruit.models.RecruitFilterModels.CostTagModels
import recruit.models.RecruitFilterModels.CostTagResponse
import recruit.models.RecruitFilterModels.CostTagStrings
import lists.ListUtils.count
import org.apache.commons.lang3.StringUtils.defaultString
import network.CoachFilterApi

class CoachFilterPresenter(context: Context, private val network: CoachFilterApi) :
    FilterViewModel(context) {
    // Request body with the search text and the selected values of each filter group
    private fun buildRequest(): JsonObject {
        val strings = CostTagStrings()
        // filterItems[2] exists only after the rows are built; submitFilter guards this with its
        // isEmpty check.
        strings.firstName = defaultString(filterItems[2].editTextValue)

        // The search text read above is dropped here, so with no model the request is an empty
        // object.
        if (data == null) {
            return JsonObject()
        }

        val models = data as CostTagModels

        // A list is created only for a non-empty group and then filled with the names of selected
        // entries in order; tags A (selected), B and C (selected) give tags ["A", "C"]. An empty
        // group leaves the field at its CostTagStrings default.
        if (count(models.tags) != 0L) {
            strings.tags = ArrayList()
        }
        for (tag in models.tags) {
            if (tag.selected) {
                strings.tags!!.add(tag.name)
            }
        }

        if (count(models.costTypes) != 0L) {
            strings.costTypes = ArrayList()
        }
        for (activeType in models.costTypes) {
            if (activeType.selected) {
                strings.costTypes!!.add(activeType.name)
            }
        }

        if (count(models.costCategories) != 0L) {
            strings.costCategories = ArrayList()
        }
        for (category in models.costCategories) {
            if (category.selected) {
                strings.costCategories!!.add(category.name)
            }
        }

        // costSports is optional, matching the sport row that buildFilterItems adds only when it
        // is present.
        if (models.costSports != null) {
            if (count(models.costSports) != 0L) {
                strings.costSports = ArrayList()
            }
            for (sport in models.costSports) {
                if (sport.selected) {
                    strings.costSports!!.add(sport.name)
                }
            }
        }

        // Gson serialises the strings object and the text is parsed back into the JsonObject that
        // submitFilter sends.
        return JsonParser.parseString(Gson().toJson(strings)) as JsonObject
    }

    /**
     * Replaces the shared model and rebuilds every row. The add order fixes the list indices: 2 is
     * the search field and 3 to 6 are the groups. buildRequest, updateFilterLabels and
     * clearFilters index filterItems by these numbers, so reordering the rows needs matching
     * changes there.
     */
    private fun buildFilterItems(models: CostTagModels) {
        data = models
        savedData = copyModel(data!!)

        filterItems.clear()
        filterItems.add(FilterItem(true))
        filterItems.add(FilterItem(context.getString(R.string.filter_find_coach_label)))
        // The last argument is the itemPosition that onItemClicked switches on, and the field
        // starts with the firstName from the response.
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
            FilterItem(context.getString(R.string.filter_tag_label), markerDrawable, 3)
        )
        filterItems.add(
            FilterItem(context.getString(R.string.filter_active_status_label), markerDrawable, 4)
        )
        filterItems.add(
            FilterItem(
                context.getString(R.string.filter_coach_category_label),
                markerDrawable,
                5
            )
        )
        if (models.costSports != null) {
            filterItems.add(
                FilterItem(context.getString(R.string.filter_sport_label), markerDrawable, 6)
            )
        }
    }

    override fun fetchData() {
        network.fetchFilters(context, object : ResponseCallback<CostTagResponse> {
            override fun onResponse(e: Exception?, response: CostTagResponse?) {
                // An exception, a missing response, a false success flag or missing data all
                // report false to the view. On success the rows are built before the view is told.
                if (e == null && response != null && response.successInfo.success) {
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
     * Switches on the row's itemPosition, not its list index. Position 0 clears and relabels.
     * Positions 3 to 6 open a selection screen with the group's title and savedData, which throws
     * if nothing has loaded. Other positions, such as the search field, do nothing.
     */
    override fun onItemClicked(i: Int) {
        val type = filterItems[i].itemPosition

        when (type) {
            0 -> {
                clearFilters()
                updateFilterLabels()
            }
            3 -> view?.openFilterSelect(
                6,
                type,
                context.getString(R.string.filter_tag_label),
                savedData!!
            )
            4 -> view?.openFilterSelect(
                6,
                type,
                context.getString(R.string.filter_active_status_label),
                savedData!!
            )
            5 -> view?.openFilterSelect(
                6,
                type,
                context.getString(R.string.filter_coach_category_label),
                savedData!!
            )
            6 -> view?.openFilterSelect(
                6,
                type,
                context.getString(R.string.filter_sport_label),
                savedData!!
            )
        }
    }

    /**
     * With no rows, meaning filters never loaded, it returns without any onSubmitResult call.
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
     * Every marker is reset first, then each group with a non-zero count gets an icon showing that
     * count. With no data the list is not refreshed.
     */
    override fun updateFilterLabels() {
        for (item in filterItems) {
            item.setImgMarker(markerDrawable)
        }

        if (data == null) {
            return
        }

        val models = data as CostTagModels

        if (count(models.tags) != 0L) {
            filterItems[3].setImgMarker(createIcon(context, count(models.tags).toString()))
        }
        if (count(models.costTypes) != 0L) {
            filterItems[4].setImgMarker(createIcon(context, count(models.costTypes).toString()))
        }
        if (count(models.costCategories) != 0L) {
            filterItems[5].setImgMarker(
                createIcon(context, count(models.costCategories).toString())
            )
        }
        if (models.costSports != null && count(models.costSports) != 0L) {
            filterItems[6].setImgMarker(createIcon(context, count(models.costSports).toString()))
        }

        view?.refreshList()
    }

    /**
     * Does not touch the badges; onItemClicked calls updateFilterLabels right after this.
     */
    override fun clearFilters() {
        if (data == null) {
            return
        }

        val models = data as CostTagModels

        filterItems[2].editTextValue = ""
        clearSelections(models.tags)
        clearSelections(models.costTypes)
        clearSelections(models.costCategories)
        if (models.costSports != null) {
            clearSelections(models.costSports)
        }

        // Re-derived from the cleared model so that later selection screens start empty.
        savedData = copyModel(models)
        view?.refreshVisibleRows()
    }
}
