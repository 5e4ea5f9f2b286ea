/*
 * Loads ticket windows and sports data for a screen, reading the session hash key, academic year
 * ID and institution ID from GlobalAppData. Calling fetchTicketWindows fires searchEvent, which
 * recentTicketWindows turns into a repository search over a UTC time range around the current
 * time. Sports and events are fetched separately and stored in sportingEvents. enableSportOptions
 * later hands that data to PickSport, so the fetch must succeed before it is called.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import active.jfapplicationdata.GlobalAppData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import jumpforward.feature.dordetra.data.TicketWindowsRepository
import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.interactors.PickSport
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponseData
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CompTicketWindowsViewModel(
    private val repo: TicketWindowsRepository,
    private val fetchAllSportsAndEvents: FetchAllSportsAndEvents,
    private val pickSport: PickSport
) : ViewModel() {

    private var sportingEvents: InboxMainInfoResponseData? = null

    private val searchEvent = MutableLiveData<Void>()
    /**
     * switchMap runs a fresh liveData block each time searchEvent gets a value, so every
     * fetchTicketWindows call issues a new search with IDs and times read at that moment, and
     * observers see only the newest block's result.
     */
    val recentTicketWindows: LiveData<DordeTraBaseResponse<List<TicketWindowsResponseBody>>?> = searchEvent.switchMap {
        liveData {
            val sessionHashKey = GlobalAppData.getSessionHashKey()
            val academicYearID = GlobalAppData.getAcademicYearId()
            val institutionId = GlobalAppData.getInstitutionId()

            // search window spans 36 hours before and after now
            val calendar = Calendar.getInstance(); calendar.add(Calendar.HOUR_OF_DAY, -36)
            // For example, at 12:00 UTC the start is 00:00 UTC the previous day and the end is
            // 00:00 UTC two days ahead. Calendar uses the local zone, but the instant is the same
            // and dateFormat prints it in UTC.
            val startDateStr = dateFormat.format(calendar.time)
            val calendar2 = Calendar.getInstance(); calendar2.add(Calendar.HOUR_OF_DAY, 36)
            val endDateStr   = dateFormat.format(calendar2.time)
            val ticketWindowRequestBody = TicketWindowsRequestBody(
                academicYearID
                ,   institutionId
                ,   startDateStr
                ,   endDateStr)
            val dordeTraRequest = DordeTraBaseRequest(
                sessionHashKey = sessionHashKey
                ,   data = ticketWindowRequestBody
            )

            // The repository's result is emitted as is, so a null response reaches observers as
            // null.
            val response = repo.searchTicketWindows(dordeTraRequest)
            emit(response)
        }
    }

    fun fetchTicketWindows() {
        // set a null value to the event to activate transformation of the found results
        searchEvent.postValue(null)
    }

    /**
     * Returns a new LiveData on each call. It stays empty until the background request finishes,
     * then gets null if the interactor returned no response.
     */
    fun fetchSportsAndSportingEvents(sessionHashKey: String): LiveData<BaseModels.SuccessInfoModel?> {
        val outcome = MutableLiveData<BaseModels.SuccessInfoModel?>()
        GlobalScope.launch {
            val requestBody = InboxGetSportsAndEventsRequestBody(sessionHashKey)
            val response = fetchAllSportsAndEvents.invoke(requestBody)
            if (response == null) outcome.postValue(null)
            else {
                // Only a successful response replaces sportingEvents; a failure keeps whatever an
                // earlier call stored.
                if (response.successInfo?.isSuccess == true) {
                    sportingEvents = response.data
                    outcome.postValue(response.successInfo)
                }
                // successInfo is posted whether or not the call succeeded, so observers must check
                // isSuccess themselves.
                outcome.postValue(response.successInfo)
            }
        }
        return outcome
    }

    var selectedSport : Long = -1L
    fun enableSportOptions() {
        // Passes null sports until fetchSportsAndSportingEvents has succeeded at least once.
        pickSport.invoke(sportingEvents?.sports)
    }

    fun resetSportSelection() {
        pickSport.resetOptions()
    }

    /**
     * Declared after recentTicketWindows, but it is only read inside that liveData block, which
     * runs after construction has already set this field.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
