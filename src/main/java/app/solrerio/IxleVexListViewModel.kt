/*
 * Loads a list of boards through the fetch use case, using a request body built once from session
 * values, and turns each returned record into a list item whose UTC timestamp is reformatted for
 * display. Results reach observers through LiveData: successInfo for the outcome, emptyState for
 * whether there is anything to show, and selectedItem for clicks. The view model also acts as data
 * source, filter provider and row click listener for one lazily created adapter. While isFiltering
 * is true, row lookups and counts read the filtered list; otherwise they read the full list.
 */
package app.solrerio

import app.format.RecruitingBoardsAdapter
import android.widget.Filter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.IxleVexListData
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.launch
import session.SessionStore
import ixlevex.usecase.FetchIxleVexListUseCase

class IxleVexListViewModel(private val fetchIxleVexList: FetchIxleVexListUseCase) :
    ViewModel(), RecruitingBoardsAdapter.BoardListDataSource,
    RecruitingBoardsAdapter.BoardFilterProvider,
    RecruitingBoardsAdapter.BoardRowClickListener {

    val title: String

    /**
     * Set to null when the use case returns no model at all.
     */
    var successInfo = MutableLiveData<BaseModels.SuccessInfo?>()
    var emptyState = MutableLiveData<Boolean>()
    var isFiltering = MutableLiveData<Boolean>()
    var selectedItem = MutableLiveData<IxleVexListItem>()

    private val requestBody: FetchIxleVexListRequestBody
    var items: ArrayList<IxleVexListItem>? = null
    private var filteredItems: ArrayList<IxleVexListItem>? = null
    private var adapter: RecruitingBoardsAdapter? = null

    // Timestamps from the server are in UTC
    private val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * A 12-hour clock with an AM/PM marker.
     */
    private val displayDateFormat = "MM/dd/yyyy hh:mm aaa"

    init {
        with(SessionStore) {
            // Falls back to an empty title when no name is selected.
            this@IxleVexListViewModel.title = getSelectedName().orEmpty()
            requestBody =
                FetchIxleVexListRequestBody(
                    getApiToken(),
                    orgId,
                    sportId,
                    academicYearId
                )
        }
    }

    /**
     * The input is parsed as UTC and printed in the device's default zone. For example, hour 15
     * UTC prints as 03 PM on a device set to UTC. Null input gives an empty string, and
     * unparseable input makes parse throw ParseException.
     */
    private fun formatDate(inputStr: String?): String {
        inputStr?.let {
            val inputFormat: DateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = inputFormat.parse(inputStr)
            val outputFormat: DateFormat = SimpleDateFormat(displayDateFormat, Locale.getDefault())
            return outputFormat.format(date!!)
        } ?: return ""
    }

    /**
     * Always replaces items with a new list, so null data leaves an empty list rather than stale
     * rows.
     */
    private fun buildItems(data: List<IxleVexListData>?) {
        items = ArrayList<IxleVexListItem>()
        data?.let {
            for (board in it) {
                val lastModified = formatDate(board.LastModifiedDateUTC)
                val item = IxleVexListItem(
                    board.IxleVexId,
                    board.Name,
                    lastModified,
                    board.AthleteCount
                )
                items!!.add(item)
            }
        }
    }

    /**
     * emptyState is set before successInfo, so observers of successInfo find items already built.
     * A failed response still posts its SuccessInfo but leaves items unchanged.
     */
    fun fetchBoardList() {
        viewModelScope.launch {
            val model = fetchIxleVexList.fetchIxleVexList(requestBody)
            if (model == null) {
                successInfo.value = null
            } else {
                if (model.SuccessInfo?.success == true) {
                    buildItems(model.Data)
                    emptyState.value = items!!.size == 0
                }
                successInfo.value = model.SuccessInfo
            }
        }
    }

    /**
     * The same adapter is returned on every call. search has no effect until this has run once.
     */
    fun getAdapter(): RecruitingBoardsAdapter {
        if (adapter == null) {
            adapter = RecruitingBoardsAdapter(
                this,
                this,
                this
            )
        }
        return adapter!!
    }

    fun search(s: String?) {
        s?.run { adapter?.filter(s) }
    }

    override fun getFilter(adapter: RecyclerView.Adapter<*>): Filter {
        return object : Filter() {

            /**
             * The trigger arrives already lowercased from performFiltering, which makes the match
             * case-insensitive. A null value never matches.
             */
            private fun matches(value: String?, trigger: String): Boolean =
                value?.toLowerCase(Locale.getDefault())?.contains(trigger) ?: false

            private fun filterItems(query: String?): ArrayList<IxleVexListItem> {
                val filteredItems: ArrayList<IxleVexListItem> = ArrayList()
                query?.let {
                    // An empty query yields no rows rather than every row.
                    if (query.isEmpty()) return filteredItems
                    for (item in items.orEmpty()) {
                        if (matches(item.boardName, query)) {
                            filteredItems.add(item)
                        }
                    }
                }
                return filteredItems
            }

            override fun performFiltering(query: CharSequence?): FilterResults {
                val queryString =
                    query.toString().toLowerCase(Locale.getDefault())
                val filterResults = FilterResults()
                filterResults.values = filterItems(queryString)
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // A fresh list on each publish. Any result entry that is not an IxleVexListItem is
                // dropped.
                filteredItems = ArrayList()
                (results.values as? ArrayList<*>)?.run {
                    for (filtered in this) {
                        (filtered as? IxleVexListItem)?.run { filteredItems!!.add(filtered) }
                    }
                }
                if (isFiltering.value == true) {
                    // An empty query never shows the empty state, even though it filters to zero
                    // rows.
                    emptyState.value = constraint.isNotEmpty() && filteredItems.isNullOrEmpty()
                }
                // This notifies the adapter passed to getFilter, not the cached field.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Out-of-range positions return null instead of throwing. For example, pos 3 with a three-item
     * list gives null.
     */
    override fun getBoardItem(pos: Int): IxleVexListItem? {
        return if (isFiltering.value == true) {
            if (filteredItems != null && pos >= 0 && pos < filteredItems!!.size) {
                filteredItems!![pos]
            } else {
                null
            }
        } else {
            if (items != null && pos >= 0 && pos < items!!.size) {
                items!![pos]
            } else {
                null
            }
        }
    }

    /**
     * Reads the same list as getBoardItem, so the count and the positions stay consistent.
     */
    override val boardCount: Int get() {
        return if (isFiltering.value == true) {
            filteredItems?.size ?: 0
        } else {
            items?.size ?: 0
        }
    }

    override fun onItemClick(position: Int) {
        // Clicks on positions without an item leave selectedItem unchanged.
        getBoardItem(position)?.run { selectedItem.value = this }
    }
}
