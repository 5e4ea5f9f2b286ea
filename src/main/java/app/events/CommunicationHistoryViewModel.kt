/*
 * Base view model for one recruit's communication history. Subclasses override fetchHistory to
 * load items, store them with setItems and post true or false to the load result. The view model
 * also serves as the data source for the adapter it creates in createHistoryLoader, which reads
 * through getItem and getCount. Items stay null until setItems runs, and the default messages and
 * detail intent are null.
 */
package app.events

import android.content.Context
import android.content.Intent
import app.base.BaseViewModel
import app.base.MutableLiveValue
import jumpforward.feature.tortarex.ui.tabs.compliance.history.DirectionFilter
import jumpforward.feature.tortarex.ui.tabs.compliance.history.TypeFilter
import tortarex.model.ContactType
import tortarex.model.LogHistoryDisplayData

open class CommunicationHistoryViewModel(
    private val recruitId: Int
) : BaseViewModel(), LogHistoryAdapter.DataSource {

    private val loadResult = MutableLiveValue<Boolean>()

    private var items: List<LogHistoryDisplayData>? = null
    private var historyLoader: LogHistoryAdapter? = null

    open fun fetchHistory(filter: LogHistoryFilterData?) {}

    fun getLoadResult(): MutableLiveValue<Boolean> = loadResult

    override fun getItem(position: Int): LogHistoryDisplayData? {
        return when {
            // Returns null when no items are set or the position is past the end; for example,
            // with 3 items, position 3 gives null.
            items != null && position < items!!.size -> items!![position]
            else -> null
        }
    }

    open fun getSuccessMessage(context: Context?): String? {
        return null
    }

    open fun getEmptyMessage(context: Context?): String? {
        return null
    }

    open fun createDetailIntent(context: Context?, communicationId: Int): Intent? {
        return null
    }

    fun setItems(items: List<LogHistoryDisplayData>?) {
        this.items = items
    }

    fun getRecruitId(): Int {
        return recruitId
    }

    /**
     * A null list counts as zero rows rather than failing.
     */
    override fun getCount(): Int {
        return when (items) {
            null -> 0
            else -> items!!.size
        }
    }

    fun getItems(): List<LogHistoryDisplayData>? {
        return items
    }

    /**
     * Used by fetchHistory when it gets a null filter: a default date range, all directions, and
     * both official and unofficial types.
     */
    fun createDefaultFilter(): LogHistoryFilterData {
        return LogHistoryFilterData(
            DateRange(), DirectionFilter.All, TypeFilter.OfficialUnofficial
        )
    }

    /**
     * Passes this view model as the adapter's data source and keeps the new adapter in
     * historyLoader.
     */
    fun createHistoryLoader(type: ContactType, listener: ItemSelectionListener): LogHistoryAdapter {
        return LogHistoryAdapter(this, listener, type).also {
            historyLoader = it
        }
    }
}
