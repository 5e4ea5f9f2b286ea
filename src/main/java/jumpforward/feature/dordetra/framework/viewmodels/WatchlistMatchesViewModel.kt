/*
 * Holds watchlist match results for one screen: per-field match counts go to matchesSummaryEntity,
 * and a list with one row per matched guest is served to the adapter. A summary arrives either
 * directly through initWithSummaryData or from fetchMatchedSummary on a background coroutine.
 * processSummaryEntityData posts the counts, and processMatchesList rebuilds the shared
 * matchesListEntities that the adapter reads through getDataAt and getDataCount.
 * getMatchesListAdapter must be called before a fetch finishes, because the fetch notifies the
 * adapter. Row clicks are posted to matchesListEntity, and onCleared cancels any running fetch.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.dordetra.domain.interactors.FetchMatchedGuestsSummary
import jumpforward.feature.dordetra.domain.models.WelnoRioListFilter
import jumpforward.feature.dordetra.domain.models.MatchedFields
import jumpforward.feature.dordetra.domain.models.MatchedGuest
import jumpforward.feature.dordetra.domain.models.MatchedGuestsSummary
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesListEntity
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesSummaryEntity
import jumpforward.feature.dordetra.framework.adapters.WatchlistMatchesListAdapter
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchlistMatchesViewModel(
    val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummary
) : ViewModel(),
    WatchlistMatchesListAdapter.DataSource,
    WatchlistMatchesListAdapter.ItemClickListener {

    /**
     * Set only by getMatchesListAdapter; fetchMatchedSummary calls notifyDataSetChanged on it, so
     * reaching that call before the adapter exists throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: WatchlistMatchesListAdapter

    var matchesSummaryEntity: MutableLiveData<WatchlistMatchesSummaryEntity> = MutableLiveData()
    var matchesListEntity: MutableLiveData<WatchlistMatchesListEntity> = MutableLiveData()
    var isLoading: MutableLiveData<Boolean> = MutableLiveData()
    var onFetchFinished: MutableLiveData<BaseModels.SuccessInfoModel?> = MutableLiveData()

    /**
     * Backing rows for the adapter, with one entry per distinct compTicketGuestPersonId; it is
     * cleared and refilled on each processMatchesList call.
     */
    private val matchesListEntities: ArrayList<WatchlistMatchesListEntity> = arrayListOf()

    /**
     * Parent of every fetch coroutine, so cancelling it in onCleared stops all of them together.
     */
    private val fetchJob = Job()
    private val fetchScope = CoroutineScope(Dispatchers.Default + fetchJob)

    /**
     * Read once when the view model is built, so a later change to the global key is not picked
     * up.
     */
    private val sessionHashKey = GlobalAppData.sessionHashKey

    /**
     * Runs on the caller's thread and does not notify the adapter, so the caller must refresh the
     * list itself.
     */
    fun initWithSummaryData(matchedGuestsSummary: MatchedGuestsSummary) {
        processSummaryEntityData(matchedGuestsSummary = matchedGuestsSummary)
        processMatchesList(matchedGuestsSummary = matchedGuestsSummary, criteria = MatchedFields.ALL)
    }

    /**
     * A null response posts null to onFetchFinished and an empty summary. A response whose success
     * flag is not true posts an empty summary but leaves the previous rows in place.
     */
    fun fetchMatchedSummary(welnoRioListFilter: WelnoRioListFilter) {
        isLoading.postValue(true)

        fetchScope.launch {

            val response = fetchMatchedSummary(
                sessionHashKey = sessionHashKey,
                welnoRioListFilter =  welnoRioListFilter
            )

            val model: BaseModels.SuccessInfoModel?

            if (response == null) {
                isLoading.postValue(false)
                onFetchFinished.postValue(null)
                matchesSummaryEntity.postValue(WatchlistMatchesSummaryEntity())
            }
            else {
                isLoading.postValue(false)
                model = response.successInfo
                if (model?.isSuccess == true) {
                    response.data?.let { data ->
                        processSummaryEntityData(matchedGuestsSummary = data)
                        // Rows are rebuilt on Main, so the adapter's reads never overlap the clear
                        // and add calls.
                        withContext(Dispatchers.Main) {
                            processMatchesList(matchedGuestsSummary = data, criteria = MatchedFields.ALL)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                else {
                    matchesSummaryEntity.postValue(WatchlistMatchesSummaryEntity())
                }
                onFetchFinished.postValue(model)
            }

            // Runs for every outcome, including a null response; after a success this is a second
            // notify.
            withContext(Dispatchers.Main) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun getMatchesListAdapter(): WatchlistMatchesListAdapter {
        adapter = WatchlistMatchesListAdapter(
            context = context,
            dataSource = this,
            itemClickListener = this
        )
        return adapter
    }

    /**
     * Counts that are null in the summary keep the defaults of WatchlistMatchesSummaryEntity.
     */
    private fun processSummaryEntityData(matchedGuestsSummary: MatchedGuestsSummary) {
        val entity = WatchlistMatchesSummaryEntity()

        matchedGuestsSummary.matchedGuestCount?.let {
            entity.totalMatchesCount = it
        }
        matchedGuestsSummary.matchedGuestCountByLastName?.let {
            entity.lastNameMatchesCount = it
        }
        matchedGuestsSummary.matchedGuestCountByMobilePhone?.let {
            entity.mobilePhoneMatchesCount = it
        }
        matchedGuestsSummary.matchedGuestCountByHomePhone?.let {
            entity.homePhoneMatchesCount = it
        }
        matchedGuestsSummary.matchedGuestCountByEmail?.let {
            entity.emailMatchesCount = it
        }

        matchesSummaryEntity.postValue(entity)
    }

    /**
     * Groups raw match records by guest. For example, two records for guest 7 that match watchlist
     * persons 3 and 5 become one row with watchlistPersonIds [3, 5] and both matched names.
     */
    private fun processMatchesList(
        matchedGuestsSummary: MatchedGuestsSummary,
        criteria: MatchedFields
    ) {
        matchesListEntities.clear()
        matchedGuestsSummary.matchedGuests?.let { matchedGuests ->
            for (matchedGuest in matchedGuests ) {
                if (criteria != MatchedFields.ALL) {
                    // The filter compares the enum's ordinal with the integer matchedCriteria, so
                    // the numbering must follow the declaration order of MatchedFields.
                    if (criteria.ordinal != matchedGuest.matchedCriteria)
                        continue
                }

                val existMatchedGuest = matchesListEntities.firstOrNull {
                    matchedGuest.compTicketGuestPersonId == it.compTicketGuestPersonId
                }

                if (existMatchedGuest != null) {
                    updateEntity(
                        matchedGuest = matchedGuest,
                        existMatchedGuest = existMatchedGuest
                    )
                } else {
                    createEntity(
                        matchedGuest = matchedGuest,
                        matchesList = matchesListEntities
                    )
                }
            }
        }
    }

    private fun createEntity(
        matchedGuest: MatchedGuest,
        matchesList: ArrayList<WatchlistMatchesListEntity>
    ) {
        val entity = WatchlistMatchesListEntity()
        entity.compTicketGuestPersonId = matchedGuest.compTicketGuestPersonId
        entity.fullName = combineFullName(
            firstName = matchedGuest.guestFirstName,
            lastName = matchedGuest.guestLastName
        )
        // These lists start empty even when the first record has no watchlist id or name, so
        // updateEntity can always append to them.
        entity.watchlistPersonIds = arrayListOf()
        matchedGuest.matchedOnWatchListPersonId?.let {
            entity.watchlistPersonIds!!.add(it)
        }

        entity.matchedWatchlistPersonNames = arrayListOf()
        val name = combineFullName(
            firstName = matchedGuest.matchedOnWatchlistPersonFirstName,
            lastName = matchedGuest.matchedOnWatchlistPersonLastName
        )
        name?.let {
            entity.matchedWatchlistPersonNames!!.add(it)
        }

        matchesList.add(entity)
    }

    private fun updateEntity(
        matchedGuest: MatchedGuest,
        existMatchedGuest: WatchlistMatchesListEntity
    ) {
        // A record whose watchlist person is already on the row is skipped entirely, so that
        // person's name is not added twice.
        val matchedWatchListPersonIdAlreadyExist = existMatchedGuest.watchlistPersonIds?.firstOrNull {
            it == matchedGuest.matchedOnWatchListPersonId
        }
        if (matchedWatchListPersonIdAlreadyExist != null) {
            return
        }
        matchedGuest.matchedOnWatchListPersonId?.let {
            existMatchedGuest.watchlistPersonIds?.add(it)
        }
        combineFullName(
            firstName = matchedGuest.matchedOnWatchlistPersonFirstName,
            lastName = matchedGuest.matchedOnWatchlistPersonLastName
        )?.let {
            existMatchedGuest.matchedWatchlistPersonNames?.add(it)
        }
    }

    /**
     * Returns null only when both parts are null. For example, ("Ann", null) becomes "Ann " and is
     * trimmed to "Ann".
     */
    private fun combineFullName(
        firstName: String?,
        lastName: String?
    ) : String? {
        if (firstName == null && lastName == null) {
            return null
        }
        return "${firstName.orEmpty()} ${lastName.orEmpty()}".trim()
    }

    /**
     * Returns null only for an empty list; otherwise position must be within 0 until
     * getDataCount().
     */
    override fun getDataAt(position: Int): WatchlistMatchesListEntity? {
        if (matchesListEntities.size == 0) {
            return null
        }
        return matchesListEntities[position]
    }

    override fun getDataCount(): Int {
        return matchesListEntities.size
    }

    /**
     * Observers of matchesListEntity receive the clicked row, which can be a detail screen's
     * input.
     */
    override fun onItemClicked(entity: WatchlistMatchesListEntity) {
        matchesListEntity.postValue(entity)
    }

    override fun onCleared() {
        fetchJob.cancel()
        super.onCleared()
    }
}
