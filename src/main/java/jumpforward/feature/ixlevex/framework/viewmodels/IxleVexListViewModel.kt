package jumpforward.feature.ixlevex.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import android.widget.Filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import jumpforward.feature.ixlevex.domain.interactors.FetchIxleVexList
import jumpforward.feature.ixlevex.domain.models.FetchIxleVexListRequestBody
import jumpforward.feature.ixlevex.domain.models.IxleVexListData
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import jumpforward.feature.ixlevex.framework.adapters.IxleVexListAdapter
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.launch

class IxleVexListViewModel(
    private val fetchIxleVexList: FetchIxleVexList) :
    ViewModel(),
    IxleVexListAdapter.DataSource,
    IxleVexListAdapter.TextFilter,
    IxleVexListAdapter.ItemClickListener{

    private var adapter: IxleVexListAdapter? = null
    var listItems: ArrayList<IxleVexListItem>? = null
    private var queriedEventsBoards: ArrayList<IxleVexListItem>? = null

    /**
     * Read once at construction and not refreshed afterwards.
     */
    val currentSportName = GlobalAppData.getSportName()
    val ixleVexListAdapter: IxleVexListAdapter
        get() {
            // Created lazily on first access; the view model serves as the adapter's data source,
            // text filter and click listener.
            var current = adapter
            if (current == null) {
                current = IxleVexListAdapter(
                    this,
                    this,
                    this
                )
                adapter = current
            }
            return current
        }

    var onFetchFinished = MutableLiveData<BaseModels.SuccessInfoModel>()
    var showEmptyView = MutableLiveData<Boolean>()
    var inSearchMode = MutableLiveData<Boolean>()
    var selectedBoard = MutableLiveData<IxleVexListItem>()

    private val utcDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    private val displayDateFormat = "MM/dd/yyyy hh:mm aaa"

    /**
     * Built once when the view model is created, so later changes to the session, institution,
     * sport or academic year in GlobalAppData are not reflected in later fetches.
     */
    private val requestBody = FetchIxleVexListRequestBody(
        GlobalAppData.getSessionHashKey(),
        GlobalAppData.getInstitutionId(),
        GlobalAppData.getSportId(),
        GlobalAppData.getAcademicYearId()
    )

    fun fetchIxleVexListData() {
        viewModelScope.launch {
            val result = fetchIxleVexList.invoke(requestBody)
            result?.let {
                // On failure, listItems and the empty view keep their previous state.
                // onFetchFinished is posted either way, and a null result posts null.
                if (it.SuccessInfo?.isSuccess == true) {
                    processIxleVexListData(it.Data)

                    // If there are no loaded boards, show the empty view
                    showEmptyView.postValue(listItems!!.size == 0)
                }
                onFetchFinished.postValue(it.SuccessInfo)
            } ?: kotlin.run {
                onFetchFinished.postValue(null)
            }
        }
    }

    private fun processIxleVexListData(listData: List<IxleVexListData>?) {
        // Replaced on every successful fetch, so listItems is non-null before the size check that
        // follows.
        listItems = ArrayList()

        listData?.let { list ->
            for (it in list) {
                val dateString = convertTimestamp(it.LastModifiedDateUTC)

                val item = IxleVexListItem(
                    it.IxleVexId,
                    it.Name,
                    dateString,
                    it.AthleteCount
                )

                listItems!!.add(item)
            }
        }
    }

    private fun convertTimestamp(timestamp: String?) : String {
        timestamp?.let {
            val utcFormat = SimpleDateFormat(utcDateFormat, Locale.getDefault())
            // Incoming timestamps are read as UTC. The display format keeps the device's default
            // time zone, so times are shown in local time.
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date = utcFormat.parse(timestamp)

            val displayFormat = SimpleDateFormat(displayDateFormat, Locale.getDefault())
            return displayFormat.format(date!!)
        } ?: kotlin.run {
            // A missing timestamp is shown as an empty string.
            return ""
        }
    }

    /**
     * Method returns the List formatted recruiting board item values
     * at the specified index position.
     *
     * @param position int value representing the index position of the target item
     */
    override fun boardDataAt(position: Int) =
        if (inSearchMode.value == true) {
            // Positions outside the active list yield null rather than throwing.
            queriedEventsBoards?.let { list ->
                if (position in list.indices)
                    list[position]
                else null
            }
        } else {
            listItems?.let { list ->
                if (position in list.indices)
                    list[position]
                else null
            }
        }

    /**
     * Method returns the length of the current boards list.
     * @return the length of the boards list; 0 if there are no boards
     */
    override fun boardCount() = if (inSearchMode.value == true) queriedEventsBoards?.size ?: 0 else listItems?.size ?: 0

    /**
     * String update method that accepts a Nullable [queryText] string parameter.
     *
     * @param queryText String value representing the current value of an external search query
     */
    fun setQueryText(queryText: String?) {
        queryText?.let {
            // A null query is ignored. Filtering only runs once the adapter has been created.
            adapter?.setFilterText(it)
        }
    }

    /**
     * Filter instance method that is called to compile a list of recruiting boards that match
     * the provided search text query.
     *
     * @return an instance of a [Filter] object that implements an override method to filter
     * through the boards list using the provided search text query
     */
    override fun getFilter(adapter: RecyclerView.Adapter<*>): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The query and the board names are lowercased with the same locale, which makes
                // the match case-insensitive.
                val filterText = constraint.toString().toLowerCase(Locale.getDefault())

                val results = FilterResults()
                results.values = filterQueryText(filterText)

                return results
            }

            private fun filterQueryText(queryText: String): ArrayList<IxleVexListItem> {
                val filteredList = ArrayList<IxleVexListItem>()

                // If the query text is empty
                if (queryText.isEmpty()) {
                    // An empty query matches nothing, so clearing the search text in search mode
                    // leaves an empty filtered list.
                    return filteredList
                }

                // Loop through all the boards
                for (item in listItems!!) {
                    // Do a case insensitive search through the board name.
                    if (checkContains(item.boardName, queryText)) {
                        // Query text found in the board name. Add it to the filtered list.
                        filteredList.add(item)
                    }
                }

                return filteredList
            }

            private fun checkContains(origin: String?, queryText:String): Boolean {
                return origin?.toLowerCase(Locale.getDefault())?.contains(queryText) == true
            }

            // Invoked in the UI thread to publish the filtering results in the user interface.
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Anything other than a list of board items becomes an empty list, so the
                // search-mode reads always see a non-null list.
                queriedEventsBoards = (results.values as? ArrayList<*>)?.filterIsInstance<IxleVexListItem>() as ArrayList<IxleVexListItem>? ?: ArrayList()

                // Show the empty view if no boards are found for the
                // search text query provided; only show the empty view if
                // we are actively in search mode...
                if (inSearchMode.value == true) {
                    // Cleared text never shows the empty view, even though the filtered list is
                    // empty.
                    showEmptyView.postValue(constraint.length > 0 && queriedEventsBoards.isNullOrEmpty())
                }

                // Refresh the data in the recycler view adapter
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClicked(position: Int) {
        // Resolves through boardDataAt, so in search mode the position indexes the filtered list.
        boardDataAt(position)?.let { selectedBoard.postValue(it) }
    }
}
