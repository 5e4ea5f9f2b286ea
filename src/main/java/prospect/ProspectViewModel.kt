/*
 * Backs a paged prospect list with search, bulk selection and archive or convert actions. Setting
 * the search query drives searchResults, which fetches one page through the repository, records
 * paging info and appends the raw prospects to a list that a page-1 response restarts. Selection
 * is kept as two lists, selected items and explicitly unselected items, so a select-all can be
 * reported against the paging Total even when only some pages are loaded. Page and query changes
 * go through reset, loadNextPage and updateSearchQuery, because assigning the query is what
 * triggers a fetch.
 */
package prospect

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.coach.prospects.ProspectRepository
import items.ProspectItem
import jumpforward.feature.coach.data.entity.AcademicYearData
import jumpforward.feature.coach.data.entity.Paging
import jumpforward.feature.coach.data.entity.Prospect
import session.SessionStore

class ProspectViewModel(
    private val repository: ProspectRepository,
    private val yearId: Int?,
    private val teamId: Int?,
    private val checkSetting: Boolean,
) : BaseViewModel() {

    var paging: Paging? = null
    var hasNextPage = false
    private var prospects: ArrayList<Prospect>? = null
    var page = 1

    private val searchQuery = MutableLiveValue<String?>()
    private val selectedItems = MutableLiveValue(mutableListOf<ProspectItem>())
    private val unselectedItems = MutableLiveValue(mutableListOf<ProspectItem>())
    val hasFilter = MutableLiveValue<Boolean>()

    init {
        hasFilter.postValue(yearId != null || teamId != null)
    }

    private fun formatYear(year: Int?): String? = year?.toString()

    /**
     * Drops null and empty parts and joins the rest with commas, so ("Austin", "TX") gives
     * "Austin, TX", ("", "TX") gives "TX", and input with nothing left gives null.
     */
    private fun joinNonEmpty(vararg parts: String?): String? {
        val filtered = parts.filter { !it.isNullOrEmpty() }.filterNotNull()  // .filterNotNull() converts List<String?> to List<String>
        return if (filtered.isEmpty()) null else filtered.joinToString(", ")
    }

    /**
     * Appends to the accumulated prospects only when that list exists, so it relies on
     * searchResults having created it for a page-1 response first; a null response maps to null.
     */
    private fun mapProspects(response: List<Prospect>?): List<ProspectItem>? =
        response?.let { list ->
            prospects?.addAll(list)

            list.map { p ->
                ProspectItem(
                    id = p.RID,
                    firstName = p.FN,
                    lastName = p.LN,
                    sport = p.HS,
                    schoolName = p.HSN,
                    location = joinNonEmpty(p.HSC, p.HSS),
                    gradYear = formatYear(p.PY),
                    commitedSchool = p.CF,
                )
            }
        }

    var searchResults =
        searchQuery.switchMap { searchQuery ->
            liveData {
                // Reads page at fetch time, which is why loadNextPage increments it before
                // re-triggering the query.
                val response = repository.getProspectsPage(pageSize, page, isSettingEnabled, searchQuery, yearId, teamId)
                response?.Data?.Paging?.also {
                    paging = it
                    // Page 2 of Pages 3 leaves another page to load, while the final page sets
                    // this to false.
                    hasNextPage = it.Page < it.Pages
                    // The fresh list must exist before mapProspects below appends into it.
                    if (it.Page == 1) {
                        prospects = arrayListOf()
                    }
                }
                // Emits success, which is false when the response is missing, paired with the
                // filter description and the mapped items.
                emit(
                    Pair(
                        response?.SuccessInfo?.success ?: false,
                        Pair(
                            response?.Data?.FilterDescription,
                            mapProspects(response?.Data?.Prospects),
                        ),
                    ),
                )
            }
        }

    val selectAllEnabled = MutableLiveValue<Boolean>()
    val selectAllChecked = MutableLiveValue<Boolean>()
    val selectedCount = MutableLiveValue<Int?>()
    val hasSelection = selectedItems.map { it.isNotEmpty() }

    fun archiveProspects(selectedIds: List<Int>, excludedIds: List<Int>): LiveData<Pair<Boolean, String?>> =
        liveData {
            val response = repository.archiveProspects(selectedIds, excludedIds)
            emit(Pair(response?.SuccessInfo?.success ?: false, response?.SuccessInfo?.message))
        }

    fun convertProspects(
        selectedIds: List<Int>,
        excludedIds: List<Int>,
        conversionType: Int,
    ): LiveData<Pair<Boolean, String?>> =
        liveData {
            val response = repository.convertProspects(selectedIds, excludedIds, conversionType)
            val success = response?.SuccessInfo?.success ?: false
            // On failure the message lists the first and last name of each entry in the response
            // data, one per line.
            val message =
                if (success)
                    response?.SuccessInfo?.message
                else
                    buildString {
                        append("The following PSA conversions failed:\n\n")
                        response?.Data?.forEach { item ->
                            append("${item.FirstName} ${item.LastName}\n")
                        }
                    }
            emit(Pair(response?.SuccessInfo?.success == true, message))
        }

    /**
     * Matches tracked item ids against RID in the loaded prospects, so only prospects from pages
     * fetched since the last reset can be returned.
     */
    fun getUnselectedProspects(): List<Prospect>? =
        unselectedItems.value?.map { it.id }?.let { itemIds -> prospects?.filter { itemIds.contains(it.RID) } }

    fun getProspectCount(): Int =
        prospects?.size ?: 0

    /**
     * Returns null instead of throwing when nothing is loaded or the index is past the end.
     */
    fun getProspectAt(index: Int): Prospect? =
        if (prospects != null && prospects!!.size > 0 && index < prospects!!.size)
            prospects!![index]
        else
            null

    /**
     * True when the selected plus unselected items equal every page but the last, so with Pages 3
     * and PageSize 20 it needs 40 tracked items.
     */
    fun isLastPage(): Boolean {
        val data = paging
        return data != null &&
            (selectedItems.value?.size ?: 0) + (unselectedItems.value?.size ?: 0) == (data.Pages - 1) * data.PageSize
    }

    fun getSelectedProspects(): List<Prospect>? =
        selectedItems.value?.map { it.id }?.let { selectedIds -> prospects?.filter { selectedIds.contains(it.RID) } }

    fun loadAcademicYears(): LiveData<Triple<Boolean, String?, List<AcademicYearData>?>> =
        liveData {
            val response = repository.getAcademicYears()
            emit(Triple(response?.SuccessInfo?.success ?: false, response?.SuccessInfo?.message, response?.Data))
        }

    // Falls back to the setting stored for the current id when no setting is cached
    val isSettingEnabled: Boolean
        get() =
            !checkSetting ||
                SessionStore.savedSetting().ifEmpty {
                    SessionStore.settingFor(SessionStore.currentId())
                }.uppercase() == "TRUE"

    fun loadNextPage() {
        page++
        updateSearchQuery()
    }

    /**
     * Clears the loaded prospects and the query, and setting the query to null starts a new page-1
     * fetch that recreates the list.
     */
    fun reset() {
        prospects = null
        page = 1
        updateSearchQuery(null)
        selectAllEnabled.postValue(false)
    }

    /**
     * Defaulting to the current value lets loadNextPage re-run the same search for the next page.
     */
    fun updateSearchQuery(searchQuery: String? = this.searchQuery.value) {
        this.searchQuery.value = searchQuery
    }

    /**
     * Marks each given item selected and reports the full paging Total as the count, since
     * select-all also covers pages not yet loaded.
     */
    fun selectItems(items: List<ProspectItem>) {
        items.forEach { it.selected = true }
        selectedItems.value = items.toMutableList()
        selectAllChecked.value = true
        unselectedItems.value = mutableListOf()
        selectedCount.value = paging?.Total
    }

    /**
     * Expects the caller to have already flipped item.selected, and moves the item into the
     * matching list; an unchecked item also clears the select-all check.
     */
    fun toggleItem(item: ProspectItem) {
        this.selectedItems.value =
            selectedItems.value?.also { selectedItems ->
                if (item.selected == true) {
                    selectedItems.add(item)
                } else {
                    selectedItems.remove(item)
                    selectAllChecked.value = false
                }
            }
        this.unselectedItems.value =
            unselectedItems.value?.also { unselectedItems ->
                if (item.selected == false) {
                    unselectedItems.add(item)
                } else {
                    unselectedItems.remove(item)
                }
            }

        val selectedCount = selectedItems.value?.size ?: 0
        val unselectedCount = unselectedItems.value?.size ?: 0
        // When every loaded prospect is tracked, select-all is assumed and the count is Total
        // minus exclusions, so Total 100 with 2 unselected gives 98; otherwise only explicit
        // selections count.
        if (selectedCount + unselectedCount == prospects?.size) {
            this.selectedCount.value = (paging?.Total ?: 0) - unselectedCount
        } else {
            this.selectedCount.value = selectedCount
        }
    }

    fun setSelectAllEnabled(enable: Boolean) {
        // Ignored while no prospects are loaded.
        if (!prospects.isNullOrEmpty()) {
            selectAllEnabled.value = enable
        }
    }

    fun setHasFilter(hasFilter: Boolean) {
        // Writes only on a change, so observers get no update for an unchanged value.
        if (this.hasFilter.value != hasFilter) {
            this.hasFilter.value = hasFilter
        }
    }

    /**
     * Clears both lists and the count, undoing selectItems.
     */
    fun deselectItems(items: List<ProspectItem>) {
        items.forEach { it.selected = false }
        selectedItems.value = mutableListOf()
        selectAllChecked.value = false
        unselectedItems.value = mutableListOf()
        selectedCount.value = 0
    }

    var currentItems: List<ProspectItem> = emptyList()

    var pageSize = SessionStore.currentId()
}
