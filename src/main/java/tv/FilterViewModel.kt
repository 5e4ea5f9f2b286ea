/*
 * Serves as the shared base for the filter screens. It holds the working model in data, a snapshot
 * in savedData, the row list, the view and a plus marker built at construction. It declares the
 * load, click, submit, label and clear steps that each screen implements. Snapshots move between
 * data and savedData only through copyModel, which makes a new FilterStateCopier on each call.
 */
package tv

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import jumpforward.feature.zentezo.api.data.FilterItem
import app.util.KeyboardUtils
import filtercontract.FilterView
import jumpforward.foundation.network.data.BaseModels
import state.FilterStateCopier

abstract class FilterViewModel(context: Context) : ViewModel() {

    val context: Context
    var filterItems: MutableList<FilterItem> = ArrayList()
    protected var data: Any? = null
    protected var savedData: Any? = null
    var headers: List<BaseModels.OptionModel> = ArrayList()

    var view: FilterView? = null

    protected var markerDrawable: Drawable

    init {
        this.context = context
        this.markerDrawable = KeyboardUtils.plusMarker(context)
    }

    /**
     * 0 copies data into savedData and -1 copies savedData back into data. Any other value does
     * nothing, and the source side must be non-null or !! throws.
     */
    open fun saveOrRestore(save: Int) {
        when (save) {
            0 -> savedData = copyModel(data!!)
            -1 -> data = copyModel(savedData!!)
        }
    }

    protected fun clearSelections(listItems: List<BaseModels.FilterOption>) {
        for (option in listItems) {
            option.selected = (false)
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    protected fun selectOnlyFirst(listItems: List<BaseModels.FilterOption>) {
        clearSelections(listItems)
        listItems[0].selected = (true)
    }

    open fun restoreData() {
        data = copyModel(savedData!!)
    }

    protected fun copyModel(model: Any): Any? {
        val stateCopier = FilterStateCopier()
        return stateCopier.copy(model)
    }

    abstract fun fetchData()
    abstract fun onItemClicked(position: Int)
    abstract fun submitFilter()
    abstract fun updateFilterLabels()
    protected abstract fun clearFilters()
}
