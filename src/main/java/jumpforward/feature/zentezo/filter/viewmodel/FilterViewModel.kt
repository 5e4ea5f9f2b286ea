/*
 * Base class for the filter view models. It holds the UI rows, the listener and two copies of the
 * loaded response: a committed mainResponse and a working clonedResponse that sub-select screens
 * edit. Subclasses fill these in getFilter. onSubSelectActivityResult or updateValues then either
 * commits the working copy or restores it, always by deep copy, so the two never share objects.
 */
package jumpforward.feature.zentezo.filter.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.lifecycle.ViewModel

import com.esotericsoftware.kryo.Kryo

import jumpforward.feature.zentezo.api.data.FilterItem
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.utils.UiUtils

abstract class FilterViewModel(val context: Context) : ViewModel() {

    var filterActionListener: FilterActionListener? = null

    var dataList = mutableListOf<FilterItem>()

    var savedFilters = mutableListOf<BaseModels.KeyValueModel>()

    protected var mainResponse: Any? = null

    // working copy edited by the sub-select screen until its result is accepted
    protected var clonedResponse: Any? = null

    /**
     * Default row marker, which updateSelections puts back on every row before adding counts.
     */
    protected var imgMarker: Drawable = UiUtils.plusMarker(context)

    abstract fun getFilter()

    abstract fun submitFilter()

    abstract fun updateSelections()

    abstract fun selectItem(position: Int)

    protected abstract fun clearFilter()

    protected fun resetSelectItem(listItems: List<BaseModels.SelectItemModel>) {
        listItems.forEach { model ->
            model.selected = java.lang.Boolean.FALSE
        }
    }

    /**
     * Leaves only the first entry selected. An empty list throws IndexOutOfBoundsException.
     */
    protected fun resetSingleSelectItem(listItems: List<BaseModels.SelectItemModel>) {
        resetSelectItem(listItems)
        listItems[0].selected = java.lang.Boolean.TRUE
    }

    /**
     * Kryo.copy makes a deep copy, so changes to the result do not reach model. A new Kryo
     * instance is created for each call.
     */
    protected fun cloneResponse(model: Any): Any {
        val kryo = Kryo()
        return kryo.copy(model)
    }

    /**
     * RESULT_OK commits the edited copy, and RESULT_CANCELED discards the edits by copying
     * mainResponse over it. Any other code leaves both unchanged. Both branches need a loaded
     * response, or the !! throws.
     */
    open fun onSubSelectActivityResult(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                mainResponse = cloneResponse(clonedResponse!!)
            }
            Activity.RESULT_CANCELED -> {
                clonedResponse = cloneResponse(mainResponse!!)
            }
        }
    }

    /**
     * Commits the working copy without checking a result code.
     */
    open fun updateValues() {
        mainResponse = cloneResponse(clonedResponse!!)
    }
}
