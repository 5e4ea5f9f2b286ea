/*
 * Builds the rows for HistoryAdapter and serves as its data source, and sends filter choices to
 * FilterRepository. loadHistory reads the repository's entries, formats each one into a
 * HistoryItem, replaces the list and redraws the whole adapter. loadFilters and applyFilters both
 * launch in viewModelScope and end in quoteFilter. quoteFilter sends the selected keys to
 * updateFilter and passes its loading flag on to loadingState. The adapter and the loading value
 * are created on first access.
 */
package app.history

import android.annotation.SuppressLint
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.util.DateFormatter
import jumpforward.feature.tortarex.data.entity.FilterData
import kotlinx.coroutines.launch
import prospect.profile.FilterRepository

/**
 * History screen view model.
 */
class ProfileHistoryViewModel(
    private val profileHistories: FilterRepository
) : BaseViewModel(), HistoryAdapter.DataSource {

    private var entries: ArrayList<HistoryItem>? = null
    /**
     * Passing this makes the adapter read rows through get and count below.
     */
    private val adapterLazy = lazy { HistoryAdapter(dataSource = this) }
    private val loadingStateLazy = lazy { MutableLiveValue<Boolean>() }

    val loadingState: MutableLiveValue<Boolean>
        get() = loadingStateLazy.value

    val adapter: HistoryAdapter
        get() = adapterLazy.value

    var filters: List<FilterData>? = null
    var extraFilters: List<FilterData>? = null
    /**
     * Both filters start with key "0", the same fallback used below when a key is null.
     */
    var primaryFilter: FilterData = FilterData("0", "")
    var secondaryFilter: FilterData = FilterData("0", "")

    @SuppressLint("NotifyDataSetChanged")
    fun loadHistory() {
        // If getFilters returns null, the old entries and adapter stay as they were; otherwise the
        // list is replaced, not appended to.
        profileHistories.getFilters()?.let {
            entries = ArrayList()
            for (history in it) {
                val formattedDate = DateFormatter().format(
                    "MM/dd/yyyy HH:mm",
                    history.dateTime
                )
                // A missing operator or summary is shown as empty text.
                val primary = history.operator ?: ""
                val secondary = history.summary ?: ""
                entries!!.add(
                    HistoryItem(
                        label = primary,
                        timestamp = formattedDate,
                        summary = secondary,
                    )
                )
            }
            // Redraws the whole list, which is why the lint warning is suppressed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun get(index: Int): HistoryItem? {
        if (count() == 0) return null
        // With count 3, index 3 or -1 returns null, so the adapter skips binding that row.
        return if (index in 0 until count()) {
            entries?.get(index)
        } else {
            null
        }
    }

    override fun count(): Int = entries?.size ?: 0

    fun applyFilters(first: FilterData?, second: FilterData?) {
        // If either argument is null, neither filter changes and no request is sent.
        if (first != null && second != null) {
            primaryFilter = first
            secondaryFilter = second
            viewModelScope.launch {
                val operatorValue = primaryFilter.Key ?: "0"
                val summaryValue = secondaryFilter.Key ?: "0"
                quoteFilter(operatorValue, summaryValue)
            }
        }
    }

    fun loadFilters() {
        viewModelScope.launch {
            // first: whether to refresh with the current filters; second/third: available filter lists
            val filterData = profileHistories.getFilterData()
            if (filterData.first) {
                val operatorValue = primaryFilter.Key ?: "0"
                val summaryValue = secondaryFilter.Key ?: "0"
                quoteFilter(operatorValue, summaryValue)
            } else {
                loadingState.setValue(false)
            }

            // Because quoteFilter suspends, the lists are stored only after the refresh has
            // returned.
            filters = filterData.second
            extraFilters = filterData.third
        }
    }

    private suspend fun quoteFilter(operator: String, summary: String) {
        // Each loading state reported by updateFilter is forwarded to observers of loadingState.
        profileHistories.updateFilter(operator, summary) { isLoading ->
            loadingState.setValue(isLoading)
        }
    }
}
