/*
 * Callbacks through which filter view models report load and submit results, request sub-select
 * screens or pickers, and signal marker updates and clears.
 */
package jumpforward.feature.zentezo.filter.viewmodel

import jumpforward.foundation.network.data.BaseModels

interface FilterActionListener {
    fun onGetFilterComplete(success: Boolean)

    fun onSubmitFilterComplete(success: Boolean)

    fun onStartSubSelectActivity(activityType: Int, requestCode: Int, title: String, event: Any)

    fun onPopupPickerView(position: Int, dataList: List<BaseModels.SelectItemModel>)

    fun onUpdateFilterComplete()

    fun onFilterCleared()
}
