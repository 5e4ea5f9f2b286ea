package dordetra.viewmodel

import android.content.Context
import app.dordetra.network.TicketAllocation
import app.dordetra.data.DordeTraAssignmentApi
import app.download.ResponseCallback
import jumpforward.feature.dordetra.domain.models.DordeTraModels.AssignDordeTraResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicketPerson
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CustomQuestion
import jumpforward.feature.dordetra.domain.models.DordeTraModels.SaveAssignDordeTraResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.TransferPerson
import jumpforward.foundation.network.data.BaseModels.SuccessInfo
import liveevent.SingleLiveEvent
import app.base.a0_2
import app.base.k0_2
import java.util.Date

class DordeTraViewModel : k0_2() {

    private val repository by lazy { DordeTraAssignmentApi() }

    private var sportId: Int? = null
    private var eventId: Int? = null

    var assignment: TicketAllocation? = null

    val availableCount: Int
        get() = assignment?.countUnassigned() ?: 0

    val eventDateInfo: a0_2<EventDate> by lazy { a0_2() }
    val windowCloseDate: a0_2<Date> by lazy { a0_2() }
    val opponent: a0_2<String> by lazy { a0_2() }
    val eventDetails: a0_2<String> by lazy { a0_2() }
    val reviewMessage: a0_2<String> by lazy { a0_2() }
    val availableTickets: a0_2<Int> by lazy { a0_2() }
    val assignResult: SingleLiveEvent<SuccessInfo> by lazy { SingleLiveEvent() }

    fun assignDordeTra(context: Context, sportId: Int, userId: Int, orderId: Int) {
        // A -1 for any id skips the request entirely, so assignResult gets nothing and the stored
        // sportId stays as it was.
        if (userId == -1 || orderId == -1 || sportId == -1) {
            return
        }
        // Stored before the request, so saveAssignment sees this sportId even if the request later
        // fails.
        this.sportId = sportId

        repository.assignDordeTra(context, sportId, userId, orderId, object : ResponseCallback<AssignDordeTraResponse> {
            override fun onResponse(e: Exception?, result: AssignDordeTraResponse?) {

                if (null != e) {
                    assignResult.r(null)
                    return
                }

                val response = result?.successInfo

                if (null == result || null == response) {
                    assignResult.r(null)
                    return
                }

                // assignResult gets the response even when isSuccess is false; only a successful
                // response goes on to update the event and ticket fields below.
                assignResult.r(response)

                if (!response.isSuccess) {
                    return
                }

                // With no data, every field keeps its earlier value.
                val innerData = result.data ?: return

                innerData.sportEventViewModel?.let {
                    // saveAssignment needs this eventId, so saving only works after a response
                    // that included sportEventViewModel.
                    eventId = it.eventId
                    eventDateInfo.r(EventDate(it.eventMonthString, it.eventDayNumber))
                    it.windowCloseTicks?.let { windowCloseTicks ->
                        windowCloseDate.r(Date(windowCloseTicks))
                    }
                    opponent.r(it.opponent)

                    // Empty or missing parts are left out. For example, site "Arena", facility
                    // "Court 2", time "7:00 PM" and zone "ET" give "Arena | Court 2 | 7:00 PM ET".
                    // The time is dropped when the zone is null.
                    val details = ArrayList<CharSequence>()
                    if (null != it.eventSite && it.eventSite!!.isNotEmpty()) {
                        details.add(it.eventSite!!)
                    }
                    if (null != it.eventFacility && it.eventFacility!!.isNotEmpty()) {
                        details.add(it.eventFacility!!)
                    }
                    if (null != it.eventTime && it.eventTime!!.isNotEmpty() && null != it.eventTimeZone) {
                        details.add("${it.eventTime} ${it.eventTimeZone}")
                    }

                    // The joined text goes to eventSiteInfo, not eventDetails.
                    eventSiteInfo.r(details.joinToString(" | "))

                }

                reviewMessage.r(innerData.reviewMessage)

                compTicketPersons.r(innerData.compTicketPersons)
                transferPersons.r(innerData.transferPersons)
                customQuestions.r(innerData.customQuestions)

                // The allocation is replaced only when both values are present. Otherwise the
                // previous assignment and its availableCount remain.
                if (null != innerData.dordeTra && null != innerData.availableTickets) {
                    assignment = TicketAllocation(innerData.availableTickets!!.toInt(), innerData.dordeTra!!)
                    dordeTra.r(assignment?.tickets)
                }
            }

        })
    }

    val compTicketPersons: a0_2<List<CompTicketPerson>> by lazy { a0_2() }
    val transferPersons: a0_2<List<TransferPerson>> by lazy { a0_2() }
    val customQuestions: a0_2<List<CustomQuestion>> by lazy { a0_2() }
    val dordeTra: a0_2<List<CompTicket>> by lazy { a0_2() }
    val eventSiteInfo: a0_2<String> by lazy { a0_2() }


    /**
     * Returns false when nothing is loaded yet or the allocation refuses the change. dordeTra
     * is updated only when the change succeeds.
     */
    fun tryToggleTicket(personId: Int, assign: Boolean): Boolean {
        if (null != assignment) {
            if (assign) {
                if (assignment?.assignPersonId(personId) == true) {
                    dordeTra.r(assignment?.tickets)
                    return true
                }
            } else {
                if (assignment?.clearPersonId(personId) == true) {
                    dordeTra.r(assignment?.tickets)
                    return true
                }
            }

        }

        // If we got here, we weren't able to toggle the ticket for that person
        return false

    }

    fun tryAddTicket(personId: Int): Boolean {

        if (null != assignment) {
            if (assignment?.trimTransfers(personId) == true) {
                dordeTra.r(assignment?.tickets)
                return true
            }
        }

        return false

    }

    fun tryReleaseTicket(personId: Int): Boolean {

        if (null != assignment) {
            if (assignment?.addTransfer(personId) == true) {
                dordeTra.r(assignment?.tickets)
                return true
            }
        }

        return false
    }

    fun tryUpdateTicket(personId: Int): Boolean {

        if (null != assignment) {
            if (assignment?.updatePersonId(personId) == true) {
                dordeTra.r(assignment?.tickets)
                return true
            }
        }

        return false
    }

    fun tryTransferTicket(personId: Int, transferTo: Int): Boolean {

        if (null != assignment) {
            if (assignment?.setTransferCount(personId, transferTo) == true) {
                dordeTra.r(assignment?.tickets)
                return true
            }
        }

        return false
    }

    val saveResult: SingleLiveEvent<SuccessInfo> by lazy { SingleLiveEvent() }

    /**
     * Returns true once the request is sent, not when it is saved; the outcome arrives through
     * saveResult. It needs sportId, eventId and dordeTra from an earlier successful
     * assignDordeTra.
     */
    fun saveAssignment(context: Context): Boolean {

        if (null != sportId && null != eventId && null != dordeTra.f()) {

            repository.saveAssignDordeTra(context, sportId!!, eventId!!, dordeTra.f()!!, object : ResponseCallback<SaveAssignDordeTraResponse> {
                override fun onResponse(e: Exception?, result: SaveAssignDordeTraResponse?) {

                    if (null != e) {
                        saveResult.r(null)
                        return
                    }

                    // A thrown error and a missing body both give saveResult a null.
                    if (null == result) {
                        saveResult.r(null)
                        return
                    }

                    saveResult.r(result.successInfo)
                }
            })

            return true
        }

        return false
    }

    override fun u0() {
        super.u0()
    }

    /**
     * Gives 0 when no allocation has been loaded.
     */
    fun getTicketStatus(personId: Int): Int {
        return assignment?.countTransferredTo(personId) ?: 0
    }
}
