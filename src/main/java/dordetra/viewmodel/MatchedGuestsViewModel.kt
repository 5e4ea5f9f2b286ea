/*
 * Turns a fetched matched-guests summary into summary counts and a list of guest entities with no
 * repeated guest id, which an adapter reads back through this ViewModel. loadMatchedGuests runs
 * the fetch in viewModelScope, publishes loading, success info and summary values, then rebuilds
 * the shared matchedGuests list and asks the adapter to redraw. Later watchlist matches for a
 * guest already in the list are merged into that guest's entity. createMatchesAdapter must run
 * before any fetch finishes, because the lateinit adapter is used at the end of each load.
 */
package dordetra.viewmodel

import android.content.Context
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.dordetra.adapters.WatchlistMatchesAdapter
import app.dordetra.adapters.WatchlistMatchesAdapter.WatchlistClickListener
import app.dordetra.adapters.WatchlistMatchesAdapter.WatchlistDataSource
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.MatchedFields
import jumpforward.feature.dordetra.domain.models.MatchedGuest
import jumpforward.feature.dordetra.domain.models.MatchedGuestsSummary
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesListEntity
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesSummaryEntity
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import session.SessionStore
import domain.FetchMatchedGuestsSummaryUseCase

class MatchedGuestsViewModel(
    val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummaryUseCase
) : BaseViewModel(), WatchlistDataSource, WatchlistClickListener {

    /**
     * Set only by createMatchesAdapter and used when each load finishes to refresh the rows.
     */
    private lateinit var adapter: WatchlistMatchesAdapter

    var summaryLiveData : MutableLiveValue<WatchlistMatchesSummaryEntity> = MutableLiveValue()
    var matchesLiveData : MutableLiveValue<WatchlistMatchesListEntity> = MutableLiveValue()
    var loadingLiveData : MutableLiveValue<Boolean> = MutableLiveValue()
    var successInfoLiveData : MutableLiveValue<BaseModels.SuccessInfo> = MutableLiveValue()
    /**
     * Backing list served to the adapter through getCount and getEntity. populateGuests clears and
     * refills it on each successful load.
     */
    private var matchedGuests = ArrayList<WatchlistMatchesListEntity>()

    private var eventId : String = SessionStore.getApiToken()

    /**
     * Returns null only when both parts are null. Otherwise it joins them with a space and trims,
     * so first "Ana" with a null last name gives "Ana".
     */
    private fun joinName(first: String?, last: String?): String? {
        if (first == null && last == null) return null
        return ("${first ?: ""} ${last ?: ""}").trim()
    }

    private fun addGuestEntity(guest : MatchedGuest, list : ArrayList<WatchlistMatchesListEntity>) {
        val entity = WatchlistMatchesListEntity()
        entity.compTicketGuestPersonId = guest.compTicketGuestPersonId
        entity.fullName = joinName(guest.guestFirstName, guest.guestLastName)
        entity.watchlistPersonIds = ArrayList()
        // Each list starts empty and gets at most one item here. Later matches for the same guest
        // append through mergeGuestIntoEntity.
        guest.matchedOnWatchListPersonId?.let { entity.watchlistPersonIds!!.add(it.toLong()) }
        entity.matchedWatchlistPersonNames = ArrayList()
        joinName(guest.matchedOnWatchlistPersonFirstName, guest.matchedOnWatchlistPersonLastName)
            ?.let { entity.matchedWatchlistPersonNames!!.add(it) }
        list.add(entity)
    }

    private fun populateGuests(summary: MatchedGuestsSummary, filter: MatchedFields) {
        matchedGuests.clear()
        // A null guest list leaves matchedGuests empty. A guest passes when the filter is ALL or
        // the filter's ordinal equals the guest's matchedCriteria. Both callers in this class pass
        // ALL.
        summary.matchedGuests?.forEach { guest ->
            if (filter == MatchedFields.ALL
                || filter.ordinal == guest.matchedCriteria
            ) {
                // One entity per guest; further matches of the same guest are merged into it
                val existing = matchedGuests
                    .firstOrNull { guest.compTicketGuestPersonId == it.compTicketGuestPersonId }
                when {
                    existing != null -> mergeGuestIntoEntity(guest, existing)
                    else -> addGuestEntity(guest, matchedGuests)
                }
            }
        }
    }

    /**
     * Any count that is null in the summary keeps the default of a new
     * WatchlistMatchesSummaryEntity.
     */
    private fun updateSummary(summary: MatchedGuestsSummary) {
        val summaryEntity = WatchlistMatchesSummaryEntity()
        summary.matchedGuestCount?.let { summaryEntity.totalMatchesCount = it.toInt() }
        summary.matchedGuestCountByLastName?.let { summaryEntity.lastNameMatchesCount = it.toInt() }
        summary.matchedGuestCountByMobilePhone?.let { summaryEntity.mobilePhoneMatchesCount = it.toInt() }
        summary.matchedGuestCountByHomePhone?.let { summaryEntity.homePhoneMatchesCount = it.toInt() }
        summary.matchedGuestCountByEmail?.let { summaryEntity.emailMatchesCount = it.toInt() }
        summaryLiveData.setValue(summaryEntity)
    }

    private fun mergeGuestIntoEntity(
        guest: MatchedGuest,
        entity: WatchlistMatchesListEntity
    ) {
        val personId = guest.matchedOnWatchListPersonId
        // A guest already merged under the same watchlist person id adds nothing. A null id never
        // matches here, so that guest's name is still appended.
        if (entity.watchlistPersonIds?.any { personId != null && it == personId.toLong() } == true) {
            return
        }
        guest.matchedOnWatchListPersonId?.let { entity.watchlistPersonIds?.add(it.toLong()) }
        joinName(
            guest.matchedOnWatchlistPersonFirstName,
            guest.matchedOnWatchlistPersonLastName
        )?.let { entity.matchedWatchlistPersonNames?.add(it) }
    }


    override fun onEntityClick(entity: WatchlistMatchesListEntity) {
        matchesLiveData.setValue(entity)
    }

    fun loadMatchedGuests(welnoRioListFilter : WelnoRioListFilter) {
        // Loading is raised before the coroutine starts and lowered on every result branch,
        // including a null result.
        loadingLiveData.setValue(true)
        viewModelScope.launch {
            val matchedGuestsSummary = fetchMatchedSummary.fetchMatchedGuestsSummary(eventId, welnoRioListFilter)
            // A null result clears success info and publishes an empty summary, but leaves
            // matchedGuests as it was.
            if (matchedGuestsSummary == null) {
                loadingLiveData.setValue(false)
                successInfoLiveData.setValue(null)
                summaryLiveData.setValue(WatchlistMatchesSummaryEntity())
            }
            else {
                loadingLiveData.setValue(false)
                val successInfo = matchedGuestsSummary.successInfo
                // Summary and list change only when success is exactly true and data is non-null.
                // With success true but null data, both keep their previous values.
                if (successInfo != null && successInfo.success == true) {
                    matchedGuestsSummary.data?.let { data ->
                        updateSummary(data)
                        populateGuests(data, MatchedFields.ALL)
                    }
                }
                else {
                    summaryLiveData.setValue(WatchlistMatchesSummaryEntity())
                }
                successInfoLiveData.setValue(successInfo)
            }
            // Update the adapter on the main scope.
            MainScope().launch { adapter.notifyDataSetChanged() }
        }

    }

    fun createMatchesAdapter() : WatchlistMatchesAdapter {
        adapter = WatchlistMatchesAdapter(context, this, this)

        return adapter
    }

    override fun getCount(): Int {
        return matchedGuests.size
    }

    override fun getEntity(position: Int): WatchlistMatchesListEntity? {
        // An empty list yields null for any position. Otherwise an out-of-range position throws
        // from ArrayList.
        if (matchedGuests.size == 0) {
            return null
        }
        return matchedGuests[position]
    }

    fun processSummary(matchedGuestsSummary: MatchedGuestsSummary) {
        // Does the same work as a successful load, but sets no loading state or success info and
        // does not notify the adapter.
        updateSummary(matchedGuestsSummary)
        populateGuests(matchedGuestsSummary, MatchedFields.ALL)
    }
}
