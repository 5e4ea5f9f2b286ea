/*
 * Turns one fetched watchlist match detail into a person display model and a list of matched
 * watchlist people, which a pager reads through the PagerDataSource methods. fetchMatches posts
 * the call's SuccessInfo to matchesLiveData. On success it also posts the person model and refills
 * matchedPeople, so getCount, getItem and getFieldsMatchedAt follow the latest successful fetch.
 * addToWatchList and dismissGuest each make one use-case call in viewModelScope and post its
 * SuccessInfo, or null when no response arrives.
 */
package dordetra.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.dordetra.adapters.PersonsPagerAdapter
import session.SessionStore
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.MatchedWatchlistPeople
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesDetail
import jumpforward.feature.dordetra.domain.models.WatchlistMatchesDetailPerson
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import kotlinx.coroutines.launch
import domain.DismissGuestOnMatchUseCase
import domain.FetchWatchlistMatchesDetailUseCase
import domain.ReviewGuestInfoByIdUseCase

/*
  It should return data when requested, that used to show in the details view
*/
class WatchlistMatchesViewModel(
  private val context: Context,
  private val fetchWatchlistMatchesDetail: FetchWatchlistMatchesDetailUseCase,
  private val addToWatchList: ReviewGuestInfoByIdUseCase,
  private val dismissGuest: DismissGuestOnMatchUseCase
) : BaseViewModel(), PersonsPagerAdapter.PagerDataSource {

  private lateinit var pagerAdapter: PersonsPagerAdapter

  override fun getCount(): Int = matchedPeople.size

  /**
   * An empty list gives null for any position; otherwise the position indexes matchedPeople
   * directly.
   */
  override fun getItem(position: Int): MatchedWatchlistPeople? =
    if (matchedPeople.size == 0) null else matchedPeople[position]

  var personLiveData: MutableLiveValue<WatchlistMatchesDetailPerson?> = MutableLiveValue()
  var guestInfoLiveData: MutableLiveValue<SuccessInfo?> = MutableLiveValue()
  var dismissLiveData: MutableLiveValue<SuccessInfo?> = MutableLiveValue()
  var matchesLiveData: MutableLiveValue<SuccessInfo?> = MutableLiveValue()

  /**
   * Read once from SessionStore when the view model is built, and passed as the first argument of
   * every use-case call.
   */
  private var eventId = SessionStore.getApiToken()
  /**
   * Refilled by each successful fetchMatches, so a second fetch (a re-created screen) lists the
   * people once.
   */
  private val matchedPeople: ArrayList<MatchedWatchlistPeople> = ArrayList()

  /**
   * Joins the first and last name and appends the user type in parentheses when there is one, so a
   * type U gives "First Last (U) ", whose trailing space trim() removes. The type description
   * becomes "As …", or an empty string when it is null.
   */
  private fun buildAddedByText(detail: WatchlistMatchesDetail): String {
    var addedBy = "${detail.compTicketPersonAddedByFirstName} ${detail.compTicketPersonAddedByLastName}"

    detail.compTicketPersonAddedByUserType?.let { userType ->
      addedBy = "$addedBy ($userType) "
    }

    val personTypeDescription =
      detail.compTicketPersonTypeDescription?.let { "As $it" } ?: ""

    return context.getString(
      R.string.watchlist_person_added_by,
      addedBy.trim(),
      detail.compTicketPersonAddedDate,
      personTypeDescription
    )
  }

  /**
   * Both Pending and ReviewPending show as "Pending"; a null or any other code gives null.
   */
  private fun approvalStatusLabel(status: Int?): String? =
    when (status) {
      ReviewStatus.Pending.value -> "Pending"
      ReviewStatus.Approved.value -> "Approved"
      ReviewStatus.Denied.value -> "Denied"
      ReviewStatus.ReviewPending.value -> "Pending"
      ReviewStatus.Reviewed.value -> "Reviewed"
      else -> null
    }

  /**
   * A single sport is shown by name and three sports become "3 sports"; null or an empty list
   * gives null.
   */
  private fun sportsLabel(sports: List<String>?): String? =
    when {
      sports == null -> null
      sports.size == 1 -> sports[0]
      sports.size > 1 -> "${sports.size} sports"
      else -> null
    }

  private fun toPersonModel(detail: WatchlistMatchesDetail): WatchlistMatchesDetailPerson =
    WatchlistMatchesDetailPerson().apply {
      firstName = detail.compTicketPersonFirstName
      lastName = detail.compTicketPersonLastName
      mobilePhone = detail.compTicketPersonMobilePhone
      homePhone = detail.compTicketPersonHomePhone
      email = detail.compTicketPersonEmail
      sports = sportsLabel(detail.compTicketPersonAddedBySports)
      approvalStatus = approvalStatusLabel(detail.compTicketPersonStatus)
      questions = detail.questions
      addedBy = buildAddedByText(detail)
    }

  /**
   * Cleared first so each refill replaces the list. Every person must have a non-null
   * fieldsMatched, and only people with at least one matched field are kept.
   */
  private fun collectMatchedPeople(detail: WatchlistMatchesDetail) {
    matchedPeople.clear()
    detail.matchedWatchlistPeople?.forEach { person ->
      if (person.fieldsMatched!!.isNotEmpty()) {
        matchedPeople.add(person)
      }
    }
  }

  fun addToWatchList(guestInfoId: Long) {
    viewModelScope.launch {
      val response = addToWatchList.reviewGuestInfoById(eventId, guestInfoId)
      guestInfoLiveData.postValue(response?.successInfo)
    }
  }

  fun dismissGuest(on: Long, compTicketPersonId: Long) {
    viewModelScope.launch {
      val response = dismissGuest.dismissGuestOnMatch(eventId, on, compTicketPersonId)
      dismissLiveData.postValue(response?.successInfo)
    }
  }

  fun fetchMatches(on: Long, compTicketPersonId: Long, watchlistPeopleIds: ArrayList<Long>) {
    viewModelScope.launch {
      val response = fetchWatchlistMatchesDetail.fetchWatchlistMatchesDetail(
        eventId,
        on,
        compTicketPersonId,
        watchlistPeopleIds
      )

      // A null response posts null only to matchesLiveData, so personLiveData and matchedPeople
      // keep their previous values.
      if (response == null) matchesLiveData.postValue(null)
      else {
        matchesLiveData.postValue(response.successInfo)

        // Only a true success flag updates the person. A success with no data posts null and
        // leaves matchedPeople as it was.
        if (response.successInfo?.success == true) {
          val model = response.data?.let {
            val newModel = toPersonModel(it)
            collectMatchedPeople(it)
            newModel
          }
          personLiveData.postValue(model)
        }
      }
    }
  }

  fun createPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle): PersonsPagerAdapter {
    // The view model itself is the adapter's data source, so the adapter reads matchedPeople as
    // later fetches refill it.
    pagerAdapter = PersonsPagerAdapter(fm, lifecycle, this)
    return pagerAdapter
  }

  /**
   * An index at or past the end of the list gives null rather than failing.
   */
  fun getFieldsMatchedAt(index: Int): List<Int>? =
    if (index < matchedPeople.size)
      matchedPeople[index].fieldsMatched
    else
      null
}
