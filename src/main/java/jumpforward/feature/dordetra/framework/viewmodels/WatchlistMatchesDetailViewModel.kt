/*
 * Loads the detail of one matched guest, turns it into display text, and posts each outcome
 * through LiveData for the screen to observe. The three requests run in GlobalScope coroutines, so
 * every result is sent with postValue. A fetch also refills watchlistPeople, the list the pager
 * adapter reads back through the DataSource methods. Add and dismiss only report the response's
 * successInfo, or null when there is no response. All requests use the session key read when the
 * view model was built.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.interactors.AddToWatchList
import jumpforward.feature.dordetra.domain.interactors.DismissGuestOnMatchList
import jumpforward.feature.dordetra.domain.interactors.FetchWatchlistMatchesDetail
import jumpforward.feature.dordetra.domain.models.DismissGuestOnMatchListResponse
import jumpforward.feature.dordetra.domain.models.FetchWatchlistMatchesDetailResponse
import jumpforward.feature.dordetra.domain.models.MatchedWatchlistPeople
import jumpforward.feature.dordetra.domain.models.ReviewGuestInfoActionResponse
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesDetail
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesDetailPerson
import jumpforward.feature.dordetra.framework.adapters.WatchlistPeopleViewPagerAdapter
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's DataSource, so pager pages map one to one onto watchlistPeople positions.
 */
class WatchlistMatchesDetailViewModel(private val context: Context, private val fetchWatchlistMatchesDetail: FetchWatchlistMatchesDetail,
    private val addToWatchList: AddToWatchList, private val dismissGuest: DismissGuestOnMatchList):
    ViewModel(), WatchlistPeopleViewPagerAdapter.DataSource {

    /**
     * Assigned only in getViewPagerAdapter; it is never read inside this class.
     */
    lateinit private var viewPagerAdapter: WatchlistPeopleViewPagerAdapter
    /**
     * Gets null when no response arrives, otherwise the response's successInfo, which can itself
     * be null.
     */
    var onFetchFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    /**
     * Posted only after a fetch whose successInfo.isSuccess is true; it holds null if that
     * response had no data.
     */
    var matchedPerson = MutableLiveData<WatchlistMatchesDetailPerson?>()
    var onActionAddToWatchlistFinished = MutableLiveData<BaseModels.SuccessInfoModel?>()
    var onActionDismiss = MutableLiveData<BaseModels.SuccessInfoModel?>()
    /**
     * Read once when the view model is built; later changes to GlobalAppData.getSessionHashKey() are
     * not seen by the requests below.
     */
    private var sessionHashKey = GlobalAppData.getSessionHashKey()
    /**
     * Holds only matches with a non-empty fieldsMatched list, so every stored entry is non-null.
     */
    private var watchlistPeople= ArrayList<MatchedWatchlistPeople?>()
    /**
     * Each call builds a new adapter bound to this view model and replaces the stored one.
     */
    fun getViewPagerAdapter(fm: FragmentManager): WatchlistPeopleViewPagerAdapter {
        viewPagerAdapter = WatchlistPeopleViewPagerAdapter(fm, this)
        return viewPagerAdapter
    }

    /**
     * The coroutine is not tied to the view model's lifecycle, so a result can still be posted
     * after the screen has gone.
     */
    fun fetchMatchesDetail(sportId: Long, compTicketPersonId: Long, watchlistPeopleIds : ArrayList<Long>){
        GlobalScope.launch {
            val fetchMatchesDetailResponse: FetchWatchlistMatchesDetailResponse? = fetchWatchlistMatchesDetail(sessionHashKey, sportId, compTicketPersonId, watchlistPeopleIds)
            var matchedPerson: WatchlistMatchesDetailPerson? = null
            if (fetchMatchesDetailResponse == null) {
                onFetchFinished.postValue(null)
            } else {
                // Posted before matchedPerson, so observers of this value may run while
                // matchedPerson still holds the previous fetch.
                onFetchFinished.postValue(fetchMatchesDetailResponse.successInfo)
                val success = fetchMatchesDetailResponse.successInfo
                // On failure, matchedPerson and watchlistPeople keep their previous values.
                if (success?.isSuccess == true) {
                    fetchMatchesDetailResponse.data?.let {
                        matchedPerson = processMatchedPersonData(it)
                        // Replaces the list, so a second fetch shows this answer's people only.
                        processWatchlistPeopleData(it)
                    }
                    // The label is needed because the local matchedPerson hides the property.
                    this@WatchlistMatchesDetailViewModel.matchedPerson.postValue(matchedPerson)
                }
            }
        }
    }

    fun addToWatchlist(compTicketPersonId: Long){
        GlobalScope.launch {
            val addToWatchListResponse : ReviewGuestInfoActionResponse? = addToWatchList(sessionHashKey,compTicketPersonId)
            if(addToWatchListResponse == null){
                onActionAddToWatchlistFinished.postValue(null)
            } else {
                onActionAddToWatchlistFinished.postValue(addToWatchListResponse.successInfo)
            }
        }
    }

    fun dismiss(sportId: Long, compTicketPersonId: Long){
        GlobalScope.launch {
            val dismissResponse: DismissGuestOnMatchListResponse? = dismissGuest(sessionHashKey, sportId ,compTicketPersonId)
            if(dismissResponse == null){
                onActionDismiss.postValue(null)
            } else {
                onActionDismiss.postValue(dismissResponse.successInfo)
            }
        }
    }

    /**
     * A position at or past the end gives null, and a negative one throws.
     */
    fun getWatchlistPeopleMatchedFields(position: Int):List<Int?>? {
        if (position >= watchlistPeople.size) return null
        return watchlistPeople[position]!!.fieldsMatched
    }

    private fun processMatchedPersonData(matchesDetail: WatchlistMatchesDetail): WatchlistMatchesDetailPerson? {
        val mp = WatchlistMatchesDetailPerson()
        mp.firstName = matchesDetail.compTicketPersonFirstName
        mp.lastName = matchesDetail.compTicketPersonLastName
        mp.mobilePhone = matchesDetail.compTicketPersonMobilePhone
        mp.homePhone = matchesDetail.compTicketPersonHomePhone
        mp.email = matchesDetail.compTicketPersonEmail
        mp.sports = getSports(matchesDetail.compTicketPersonAddedBySports)
        mp.approvalStatus = getApprovalStatus(matchesDetail.compTicketPersonStatus)
        mp.questions = matchesDetail.questions
        mp.addedBy = getAddedBy(matchesDetail)
        return mp
    }

    /**
     * Each entry and its fieldsMatched must be non-null. A null one throws after the clear, which
     * leaves the list only partly refilled.
     */
    private fun processWatchlistPeopleData(matchesDetail: WatchlistMatchesDetail) {
        val data = matchesDetail.matchedWatchlistPeople
        watchlistPeople.clear()
        if (data != null && data.isNotEmpty()) {
            for (i in data.indices) {
                if (!data[i]!!.fieldsMatched!!.isEmpty()) watchlistPeople.add(data[i])
            }
        }
    }

    /**
     * For example, ["Golf"] gives "Golf", three entries give "3 sports", and null or empty gives
     * null.
     */
    private fun getSports(sports: List<String?>?): String? {
        if (sports != null && sports.size == 1) return sports[0] else if (sports != null && sports.size > 1) return sports.size.toString() + " sports"
        return null
    }

    /**
     * Both Pending and ReviewPending show as "Pending"; a null or unknown code gives null.
     */
    private fun getApprovalStatus(status: Int?): String? {
        return when (status) {
            ReviewStatus.Pending.getValue() -> "Pending"
            ReviewStatus.Approved.getValue() -> "Approved"
            ReviewStatus.Denied.getValue() -> "Denied"
            ReviewStatus.ReviewPending.getValue() -> "Pending"
            ReviewStatus.Reviewed.getValue() -> "Reviewed"
            else -> null
        }
    }

    /**
     * For example, names F and L with type T give "F L (T) ", which is trimmed to "F L (T)"; a
     * null name prints as "null". A group G adds "As G", otherwise an empty string. These values
     * and the added date fill the string resource.
     */
    private fun getAddedBy(matchesDetail: WatchlistMatchesDetail): String? {
        var firstName = matchesDetail.compTicketPersonAddedByFirstName
        var lastName = matchesDetail.compTicketPersonAddedByLastName
        var addedBy = "$firstName $lastName"
        var type = matchesDetail.compTicketPersonAddedByUserType
        if (type != null) addedBy = "$addedBy (${type}) "
        val groupName = matchesDetail.compTicketPersonTypeDescription
        val req = if(groupName != null) "As " + groupName else ""
        return (context!!.getString(
            R.string.watchlist_person_added_by, addedBy.trim(), matchesDetail.compTicketPersonAddedDate,req
        ))
    }

    override fun getCount(): Int {
        return watchlistPeople.size
    }

    override fun getItem(position: Int): MatchedWatchlistPeople {
        // The pager asks only for positions below getCount(), so position is a valid index.
        return watchlistPeople[position]!!
    }

}
