/*
 * Loads inbox data along two separate paths. fetchSessionInfo runs the sports-and-events use case
 * in viewModelScope, caches the data of a successful response in inboxInfo, and returns a new
 * LiveData for each call. applySportsToPicker later pushes the cached sports into the SportFilter.
 * Ticket windows load on their own path: each refresh() pulses refreshTrigger, and its switchMap
 * builds a request from SessionStore and emits the repository's response through ticketWindows.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.dordetra.data.EventDetailsApi
import session.SessionStore
import jumpforward.feature.dordetra.domain.models.DordeTraBaseRequest
import jumpforward.feature.dordetra.domain.models.DordeTraBaseResponse
import jumpforward.feature.dordetra.domain.models.InboxGetSportsAndEventsRequestBody
import jumpforward.feature.dordetra.domain.models.InboxMainInfoResponseData
import jumpforward.feature.dordetra.domain.models.TicketWindowsRequestBody
import jumpforward.feature.dordetra.domain.models.TicketWindowsResponseBody
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import androidx.lifecycle.LiveData
import kotlinx.coroutines.launch
import domain.GetInboxMainInfoUseCase
import domain.SportFilter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/** Backs the inbox screen: sports and events info, ticket windows and the sport picker. */
class InboxViewModel(
    private val repo: EventDetailsApi,
    private val fetchSportsAndEvents: GetInboxMainInfoUseCase,
    private val pickSport: SportFilter,
) : ViewModel() {

    private var inboxInfo: InboxMainInfoResponseData? = null
    /**
     * Set to UTC so the window bounds below are sent in UTC, whatever the device time zone is.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    var lastRequestTime: Long = -1


    /**
     * Each call returns its own LiveData, so observers see only this request's outcome. It holds
     * null when the use case returns null; otherwise it holds the response's successInfo, which
     * may itself be null.
     */
    fun fetchSessionInfo(sessionHashKey: String): LiveData<SuccessInfo?> {
        val result = MutableLiveData<SuccessInfo?>()
        viewModelScope.launch {
            val body = InboxGetSportsAndEventsRequestBody(sessionHashKey)
            val response = fetchSportsAndEvents(body)
            if (response == null) {
                result.value = null
            } else {
                val successInfo = response.successInfo
                if (successInfo?.success == true) {
                    // Only a successful response replaces the cache, so a failed one leaves the
                    // earlier data in place for applySportsToPicker.
                    inboxInfo = response.data
                    result.value = successInfo
                }
                result.value = successInfo
            }
        }
        return result
    }

    fun clearSelectedSport() {
        pickSport.reset()
    }

    /**
     * Passes null until a fetchSessionInfo call has succeeded.
     */
    fun applySportsToPicker() {
        pickSport.updateSports(inboxInfo?.sports)
    }

    /**
     * Only its emissions matter, not their value. Nothing loads until refresh() runs and
     * ticketWindows is observed.
     */
    private val refreshTrigger = MutableLiveData<Void?>()

    private val _ticketWindows =
        refreshTrigger.switchMap {
            liveData {
                // The window spans 36 hours on either side of now, 72 hours in all. academicYearId
                // falls back to 0 when SessionStore has no current info.
                val request =
                    DordeTraBaseRequest(
                        sessionHashKey = SessionStore.sessionHashKey,
                        data = TicketWindowsRequestBody(
                            academicYearId = SessionStore.currentInfo()?.academicYearId ?: 0,
                            institutionId = SessionStore.orgId,
                            dateRangeStartUTC = dateFormat.format(
                                Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -36) }.time,
                            ),
                            dateRangeEndUTC = dateFormat.format(
                                Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 36) }.time,
                            ),
                        ),
                    )
                val result = repo.fetchTicketWindows(request)
                emit(result)
            }
        }

    val ticketWindows: LiveData<DordeTraBaseResponse<List<TicketWindowsResponseBody>>?> =
        _ticketWindows

    fun refresh() {
        // Setting null still counts as a new value, so each call rebuilds the switchMap source and
        // starts a fresh fetch. Emissions from the earlier source are no longer forwarded.
        refreshTrigger.value = null
    }
}
