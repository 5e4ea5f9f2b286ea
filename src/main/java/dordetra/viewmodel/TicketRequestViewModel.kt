/*
 * Loads a recipient's ticket requests through TicketRequestApi and turns each one into a
 * TicketRequestDisplayData row, ordered by status. Completion is signalled through resultLiveData.
 * Callers read ticketRequestList once that fires, because the list is filled inside the coroutine.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dordetra.adapters.RequestStatus
import app.dordetra.adapters.TicketRequestDisplayData
import app.dordetra.adapters.TicketRequestKind
import app.dordetra.data.TicketRequestApi
import session.SessionStore
import jumpforward.feature.dordetra.domain.models.GetTicketRequestBody
import kotlinx.coroutines.launch

class TicketRequestViewModel(private val repo: TicketRequestApi) : ViewModel() {

    /**
     * Reassigned to a fresh list on every load. Reading it before the first loadTicketRequests
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var ticketRequestList: ArrayList<TicketRequestDisplayData>
    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun loadTicketRequests(recipientId: Int) {
        val body = GetTicketRequestBody(SessionStore.sessionHashKey.orEmpty(), recipientId)
        // The list is replaced before the launch, so anyone reading it before the response arrives
        // sees an empty list.
        ticketRequestList = ArrayList()
        viewModelScope.launch {
            val response = repo.getTicketRequest(body)
            val requests = response?.data?.map {
                TicketRequestDisplayData(
                    TicketRequestKind.TicketRequest,
                    it.sportName,
                    it.eventName,
                    it.ticketCounts,
                    RequestStatus.fromValue(it.status ?: 1),
                    it.compTicketRequestId,
                )
            }

            // Non-empty results are framed by the same Empty-kind row before and after; with no
            // data the list stays empty.
            if (!requests.isNullOrEmpty()) {
                val header = TicketRequestDisplayData(TicketRequestKind.Empty)
                ticketRequestList.add(header)
                // sortedBy is stable, so requests with the same status keep their server
                // order.
                ticketRequestList.addAll(requests.sortedBy { it.status })
                ticketRequestList.add(header)
            }

            // A null response or missing successInfo reports false.
            val success = response?.successInfo?.success == true
            resultLiveData.setValue(success)
        }
    }
}
