/*
 * Drives the roster-athletes filter screen: it loads filter options through the network helper,
 * turns them into an indexed list of rows, keeps the user's selections and posts them back as
 * JSON. A successful load sets the shared state: mainResponse holds the committed selections,
 * clonedResponse is a copy handed to sub-selection screens and pickers, and dataList holds the
 * rows, which later code reads by fixed index. Most methods return early or do nothing until
 * mainResponse has been set, so getFilter must complete successfully first. Every outcome is
 * reported through the inherited filterActionListener, and nothing is reported when that listener
 * is null.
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
import jumpforward.feature.zentezo.filter.network.RosterAthletesFilterNetworkHelper
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.resources.utils.UiUtils
import org.apache.commons.lang3.StringUtils

class RosterAthletesFilterViewModel(context: Context, private val networkHelper: RosterAthletesFilterNetworkHelper) : FilterViewModel(context) {

    override fun getFilter() {

        // Only a callback with no exception, a response whose successInfo reports success, and
        // non-null data builds the rows and reports true; every other outcome reports false
        // without touching the existing state.
        networkHelper.getRosterSAsFilter(context, object : CompletionHandler<FilterModels.RosterAthletesResponse> {
            override fun onHandle(e: Exception?, response: FilterModels.RosterAthletesResponse?) {
                if (e == null && response != null && response.successInfo.isSuccess) {
                    if (response.data != null) {
                        handleGetRosterAthletesFilterResponse(response.data!!)
                        if (filterActionListener != null) {
                            filterActionListener!!.onGetFilterComplete(true)
                        }
                    } else {
                        if (filterActionListener != null) {
                            filterActionListener!!.onGetFilterComplete(false)
                        }
                    }
                } else {
                    if (filterActionListener != null) {
                        filterActionListener!!.onGetFilterComplete(false)
                    }
                }
            }
        })
    }

    override fun updateValues() {
        super.updateValues()

        if (this.mainResponse == null) {
            return
        }
        // The cast relies on mainResponse having been set by
        // handleGetRosterAthletesFilterResponse; the roster-type row at index 5 then shows the
        // description of whichever roster type is currently selected.
        val data = this.mainResponse as FilterModels.RosterAthletesFilterModel

        (this.dataList[5] as FilterItem).pickerTextValue = getSelectedRosterType(data.saRosterTypes)

        if (this.filterActionListener != null) {
            this.filterActionListener!!.onUpdateFilterComplete()
        }
    }

    override fun submitFilter() {
        // An empty dataList means no filter has loaded, so nothing is sent.
        if (this.dataList.isEmpty()) {
            return
        }

        val requestData = generateFilterData()
        networkHelper.submitRosterSAsFilter(context, requestData, object : CompletionHandler<BaseModels.BaseResponse> {
            override fun onHandle(e: Exception?, response: BaseModels.BaseResponse?) {
                if (e == null && response != null && response.successInfo.isSuccess) {
                    if (filterActionListener != null) {
                        filterActionListener!!.onSubmitFilterComplete(true)
                    }
                } else {
                    if (filterActionListener != null) {
                        filterActionListener!!.onSubmitFilterComplete(false)
                    }
                }
            }
        })
    }

    private fun generateFilterData(): JsonObject {
        val requestModel = FilterModels.RosterAthletesFilterDataModel()

        // The name comes from the text row, with null becoming an empty string. If no response has
        // loaded, an empty JsonObject is returned instead and the name is not included.
        requestModel.fullName = StringUtils.defaultString((this.dataList[2] as FilterItem).editTextValue)

        if (this.mainResponse == null) {
            return JsonObject()
        }

        val model = this.mainResponse as FilterModels.RosterAthletesFilterModel

        // The list is allocated only when at least one tag is selected. The loop below adds only
        // selected values, so with zero selections it never touches the field, which keeps its
        // default from RosterAthletesFilterDataModel.
        if (FilterUtilities.getSelectedCount(model.tags) != 0L) {
            requestModel.tags = ArrayList()
        }
        for (item in model.tags) {
            if (item.selected) {
                requestModel.tags.add(item.value)
            }
        }

        // Year types use the same rule: a list exists only when at least one year type is
        // selected.
        if (FilterUtilities.getSelectedCount(model.saYearTypes) != 0L) {
            requestModel.saYearTypes = ArrayList()
        }
        for (item in model.saYearTypes) {
            if (item.selected) {
                requestModel.saYearTypes.add(item.value)
            }
        }

        // Sports are optional in the response and are skipped entirely when absent.
        if (model.saSports != null) {
            if (FilterUtilities.getSelectedCount(model.saSports) != 0L) {
                requestModel.saSports = ArrayList()
            }
            for (item in model.saSports) {
                if (item.selected) {
                    requestModel.saSports.add(item.value)
                }
            }
        }

        // Roster type is a single value. If several items were flagged as selected, the last one
        // in list order wins.
        for (item in model.saRosterTypes) {
            if (item.selected) {
                requestModel.saRosterType = item.value
            }
        }

        // Gson serializes the model to a string, which is parsed back into a JsonObject tree
        // because the network helper takes that type.
        return JsonParser.parseString(Gson().toJson(requestModel)) as JsonObject
    }

    override fun updateSelections() {
        // Every row is first reset to the default marker, so a count from an earlier call cannot
        // remain after its selections are cleared. Counts are then laid over the rows; for
        // example, two selected tags give the tags row (index 3) a marker showing "2".
        for (item in this.dataList) {
            item.imgMarker = imgMarker
        }
        if (this.mainResponse == null) {
            return
        }
        val model = this.mainResponse as FilterModels.RosterAthletesFilterModel

        if (FilterUtilities.getSelectedCount(model.tags) != 0L) {
            (this.dataList[3] as FilterItem).imgMarker = UiUtils.numberMarker(this.context, FilterUtilities.getSelectedCount(model.tags).toString())
        }

        if (FilterUtilities.getSelectedCount(model.saYearTypes) != 0L) {
            (this.dataList[4] as FilterItem).imgMarker = UiUtils.numberMarker(this.context, FilterUtilities.getSelectedCount(model.saYearTypes).toString())
        }

        // Index 6 exists only when saSports was present at load time, which is the same condition
        // checked here.
        if (model.saSports != null && FilterUtilities.getSelectedCount(model.saSports) != 0L) {
            (this.dataList[6] as FilterItem).imgMarker = UiUtils.numberMarker(this.context, FilterUtilities.getSelectedCount(model.saSports).toString())
        }

        if (this.filterActionListener != null) {
            this.filterActionListener!!.onUpdateFilterComplete()
        }
    }

    override fun selectItem(position: Int) {
        // position is the list index, but dispatch uses the row's own itemPosition. Sub-select
        // rows pass clonedResponse, so the user's edits happen on the copy and not on
        // mainResponse.
        val itemPosition = (this.dataList[position] as FilterItem).itemPosition

        if (itemPosition == 0) {
            // Clearing changes the selections, so the count markers are recomputed right away.
            clearFilter()
            updateSelections()

        } else if (itemPosition == 3) {
            if (this.filterActionListener != null) {
                this.filterActionListener!!.onStartSubSelectActivity(5, itemPosition, this.context.getString(R.string.filter_tag_label), this.clonedResponse!!)
            }
        } else if (itemPosition == 4) {
            if (this.filterActionListener != null) {
                this.filterActionListener!!.onStartSubSelectActivity(5, itemPosition, this.context.getString(R.string.filter_student_year_type_label), this.clonedResponse!!)
            }
        } else if (itemPosition == 5) {
            if (this.clonedResponse == null) {
                return
            }
            // The picker receives the roster types of the cloned model, not the committed one.
            val roster = (this.clonedResponse as FilterModels.RosterAthletesFilterModel).saRosterTypes
            if (this.filterActionListener != null) {
                this.filterActionListener!!.onPopupPickerView(5, roster!!)
            }
        } else if (itemPosition == 6) {
            if (this.filterActionListener != null) {
                this.filterActionListener!!.onStartSubSelectActivity(5, itemPosition, this.context.getString(R.string.filter_sport_label), this.clonedResponse!!)
            }
        }
    }

    override fun clearFilter() {
        // Clearing empties the name, resets every multi-select list and the single roster-type
        // choice on mainResponse, and refreshes the picker text.
        if (this.mainResponse == null) {
            return
        }
        val model = this.mainResponse as FilterModels.RosterAthletesFilterModel

        (this.dataList[2] as FilterItem).editTextValue = ""

        resetSelectItem(model.tags)
        resetSelectItem(model.saYearTypes)
        if (model.saSports != null) {
            resetSelectItem(model.saSports)
        }

        resetSingleSelectItem(model.saRosterTypes)

        (this.dataList[5] as FilterItem).pickerTextValue = getSelectedRosterType(model.saRosterTypes)

        // The copy is rebuilt from the cleared model, so any selections still pending on the old
        // copy are discarded.
        this.clonedResponse = cloneResponse(model)

        if (this.filterActionListener != null) {
            this.filterActionListener!!.onFilterCleared()
        }
    }

    private fun handleGetRosterAthletesFilterResponse(data: FilterModels.RosterAthletesFilterModel) {
        this.mainResponse = data
        // The clone is taken before any rows are built, so sub-screens always start from a copy of
        // what was loaded.
        this.clonedResponse = cloneResponse(this.mainResponse!!)

        // Rows are later read back by index (2 = name, 3 = tags, 4 = year types, 5 = roster type, 6 = sports)
        this.dataList.clear()
        // The first two rows are a header and a label. They are given no itemPosition argument
        // here.
        this.dataList.add(FilterItem(true))
        this.dataList.add(FilterItem(this.context.getString(R.string.filter_find_student_label)))
        // The name row is prefilled with the fullName returned by the server.
        this.dataList.add(FilterItem(true, this.context.getString(R.string.filter_find_hint_label), InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, data.fullName, 2))

        this.dataList.add(FilterItem(this.context.getString(R.string.filter_tag_label), imgMarker, 3))
        this.dataList.add(FilterItem(this.context.getString(R.string.filter_student_year_type_label), imgMarker, 4))
        this.dataList.add(FilterItem(true, this.context.getString(R.string.filter_roster_type_label), getSelectedRosterType(data.saRosterTypes), 5))

        // The sports row is appended last and only when sports exist, so index 6 is valid only in
        // that case.
        if (data.saSports != null) {
            this.dataList.add(FilterItem(this.context.getString(R.string.filter_sport_label), imgMarker, 6))
        }

    }

    /**
     * Returns the description of the first selected roster type, or an empty string when the list
     * is null or nothing is selected. A selected item with a null description throws.
     */
    private fun getSelectedRosterType(saRosterType: List<BaseModels.SelectItemModel>?): String {
        if (saRosterType != null) {
            for (type in saRosterType) {
                if (type.selected) {
                    return type.description!!
                }
            }
        }
        return ""
    }
}
