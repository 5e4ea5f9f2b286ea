/*
 * Holds the state of a ticket-assignment screen as LiveData, sends user actions to a TicketPool,
 * and sends loads and saves through an AssignTicketsRepo. retrieveRequisiteInfo must run first.
 * Its callback stores the event id, fills the event fields and person lists, and only then builds
 * the TicketPool from the response's pool size and ticket list. Each transfer, revoke or assign
 * method asks the pool for a change, and when the pool reports success it republishes the full
 * ticket list on dordeTra. saveAssignAndTransfer sends that list back with the kept sport and
 * event ids, and the outcomes of loads and saves arrive on success and saveDordeTraSuccess.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dordetra.viewmodel.EventDate
import java.util.Date
import jumpforward.feature.dordetra.data.AssignTicketsRepo
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.framework.TicketPool
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.CompletionHandler
import liveevent.SingleLiveEvent

class AssignTicketsViewModel : ViewModel() {
    init {
        Log.d("AssignTicketsViewModel", "init")
    }

    /**
     * Stays null until a load response carries both a ticket list and a pool size. While it is
     * null, every pool-backed method below returns 0 or false.
     */
    var ticketPool: TicketPool? = null

    /**
     * Created on the first load or save.
     */
    private val repo: AssignTicketsRepo by lazy {
        AssignTicketsRepo()
    }

    val eventDate: MutableLiveData<EventDate> by lazy {
        MutableLiveData<EventDate>()
    }

    val dateOfWindowCloses: MutableLiveData<Date> by lazy {
        MutableLiveData<Date>()
    }

    val opponent: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val eventInfo: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val acknowledgeMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val scrollY: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Receives the load response's successInfo whether or not it reports success, or null when the
     * request throws or the response or its successInfo is missing.
     */
    val success: SingleLiveEvent<BaseModels.SuccessInfoModel> by lazy {
        SingleLiveEvent<BaseModels.SuccessInfoModel>()
    }

    val compTicketPersons: MutableLiveData<List<DordeTraModels.CompTicketPerson>> by lazy {
        MutableLiveData<List<DordeTraModels.CompTicketPerson>>()
    }

    val transferPersons: MutableLiveData<List<DordeTraModels.TransferPerson>> by lazy {
        MutableLiveData<List<DordeTraModels.TransferPerson>>()
    }

    val customQuestions: MutableLiveData<List<DordeTraModels.CustomQuestion>> by lazy {
        MutableLiveData<List<DordeTraModels.CustomQuestion>>()
    }

    /**
     * Holds the list that saveAssignAndTransfer sends, so local changes reach the server only if
     * they are republished here.
     */
    val dordeTra: MutableLiveData<List<DordeTraModels.CompTicket>> by lazy {
        MutableLiveData<List<DordeTraModels.CompTicket>>()
    }

    val guestFilterString: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val saveDordeTraSuccess: SingleLiveEvent<BaseModels.SuccessInfoModel> by lazy {
        SingleLiveEvent<BaseModels.SuccessInfoModel>()
    }

    /**
     * sportId is set as soon as a load passes its -1 check. eventId is set only from a successful
     * response, so the two can be out of step after a failed load.
     */
    private var sportId: Int? = null
    private var eventId: Int? = null

    override fun onCleared() {
        super.onCleared()
        Log.d("AssignTicketsViewModel", "onCleared")
    }

    fun getCountOfAvailableTickets() : Int {
        // A missing pool counts as zero available tickets.
        return ticketPool?.getCountOfAvailableTickets() ?: 0
    }

    fun countOfTransferredTickets(personId: Int): Int {
        return ticketPool?.countOfTicketsHaveBeenTransferredToPerson(personId) ?: 0
    }

    fun transferTickets(personId: Int, number: Int) : Boolean {
        return if (ticketPool?.transferTicketsToPersonWithSpecificNumber(personId, number) == true) {
            // The full list is republished after each successful pool change so observers see the
            // new state. On failure, dordeTra is left untouched.
            dordeTra.value = ticketPool?.getAllTickets()
            true
        } else {
            false
        }
    }

    fun revokeAllTicketsOfPerson(personId: Int) : Boolean {
        // Follows the same pattern as transferTickets: dordeTra is republished only when the pool
        // reports success.
        return if (ticketPool?.revokeAllTicketsTransferredToPerson(personId) == true) {
            dordeTra.value = ticketPool?.getAllTickets()
            true
        } else {
            false
        }
    }

    fun transferTicket(personId: Int) : Boolean {
        return if (ticketPool?.transferTicketToPerson(personId) == true) {
            dordeTra.value = ticketPool?.getAllTickets()
            true
        } else {
            false
        }
    }

    fun revokeTransferTicket(personId: Int) : Boolean {
        return if (ticketPool?.revokeTransferredTicketFromPerson(personId) == true) {
            dordeTra.value = ticketPool?.getAllTickets()
            true
        } else {
            false
        }
    }

    fun assignToGuest(guestId: Int, isAssign: Boolean) : Boolean {
        // Inside the inline run, each return true leaves assignToGuest directly. When the pool
        // method returns false, the block ends with false and dordeTra is not touched, and a null
        // pool falls through to the outer false.
        return ticketPool?.run {
            if (isAssign) {
                if (assignTicketToPerson(guestId)) {
                    dordeTra.value = getAllTickets()
                    return true
                }
            } else {
                if (revokeAssignedTicketForPerson(guestId)) {
                    dordeTra.value = getAllTickets()
                    return true
                }
            }
            false
        } ?: false
    }

    // returns false while the sport, the event or the tickets are not known yet
    fun saveAssignAndTransfer(context: Context): Boolean {
        // Returns true as soon as the request is sent, not when it succeeds. The outcome arrives
        // later on saveDordeTraSuccess, which gets null on an exception or an empty result.
        // eventId is only set from a successful retrieve response, so this returns false until
        // then.
        return sportId?.let { sportId ->
            eventId?.let { eventId ->
                dordeTra.value?.let { dordeTra ->
                    repo.saveAssignAndTransfer(context, sportId, eventId, dordeTra, object: CompletionHandler<DordeTraModels.SaveAssignDordeTraResponse> {
                        // Runs once per save request. An exception and a missing result both
                        // publish null, so observers cannot tell them apart.
                        override fun onHandle(e: Exception?, result: DordeTraModels.SaveAssignDordeTraResponse?) {
                            if (e != null) {
                                saveDordeTraSuccess.value = null
                                return
                            }

                            result?.apply {
                                saveDordeTraSuccess.value = successInfo
                            } ?: run {
                                saveDordeTraSuccess.value = null
                            }
                        }
                    })
                    true
                } ?: false
            } ?: false
        } ?: false
    }

    // eventId, availableTicket and sportId must *not* be -1
    fun retrieveRequisiteInfo(context: Context, sportId: Int, eventId: Int, availableTickets: Int) {
        // The method returns before storing anything or making a request, so no success event
        // fires. For example, sportId 3 with eventId -1 leaves the earlier sportId in place.
        if (-1 == eventId || -1 == availableTickets || -1 == sportId) {
            return
        }

        // The sport id is stored before the request, so it stays set even if the load fails.
        this.sportId = sportId

        repo.retrieveAllRequisiteInfo(context, sportId, eventId, availableTickets, object:
            CompletionHandler<DordeTraModels.AssignDordeTraResponse> {
            override fun onHandle(e: Exception?, result: DordeTraModels.AssignDordeTraResponse?) {
                if (e != null) {
                    success.value = null
                    return
                }

                result?.run {
                    successInfo?.run {
                        // The successInfo is published before the isSuccess check, so observers
                        // also see failure info, but the fields below are filled only when
                        // isSuccess is true.
                        this@AssignTicketsViewModel.success.value = this
                        if (isSuccess) {
                            data?.run {
                                sportEventViewModel?.run {
                                    this@AssignTicketsViewModel.eventId = this.eventId

                                    this@AssignTicketsViewModel.eventDate.value = EventDate(eventMonthString, eventDayNumber)

                                    // Date(long) treats the value as milliseconds since the epoch.
                                    // When the value is null, the previous close date stays in
                                    // place.
                                    windowCloseTicks?.run {
                                        dateOfWindowCloses.value = Date(this)
                                    }

                                    this@AssignTicketsViewModel.opponent.value = this.opponent

                                    // Joins the non-empty site, the non-empty facility and "time
                                    // zone" with " | ". For example, site "Arena", an empty
                                    // facility, time "7:00 PM" and zone "EST" give "Arena | 7:00
                                    // PM EST". The time is dropped when the zone is null, and when
                                    // nothing is present the result is an empty string.
                                    eventInfo.value = arrayListOf<String>().apply {
                                        eventSite?.run {
                                            if (isNotEmpty()) {
                                                this@apply.add(this)
                                            }
                                        }

                                        eventFacility?.run {
                                            if (isNotEmpty()) {
                                                this@apply.add(this)
                                            }
                                        }

                                        eventTime?.run {
                                            if (isNotEmpty()) {
                                                eventTimeZone?.let { timeZone ->
                                                    this@apply.add("$this $timeZone")
                                                }
                                            }
                                        }
                                    }.joinToString(separator = " | ")
                                }

                                // These values are set even when sportEventViewModel is null, in
                                // which case the event fields keep their earlier values.
                                acknowledgeMessage.value = reviewMessage
                                this@AssignTicketsViewModel.compTicketPersons.value = this.compTicketPersons
                                this@AssignTicketsViewModel.transferPersons.value = this.transferPersons
                                this@AssignTicketsViewModel.customQuestions.value = this.customQuestions
                                // Read into a local before apply, because inside apply this is the
                                // ticket list.
                                val poolSize = this.availableTickets
                                this.dordeTra.apply {
                                    // `dordeTra` and `availableTickets` both must exist
                                    if (null != this && null != poolSize) {
                                        // A new pool replaces any earlier one, which drops
                                        // transfers made on the old pool. If either the list or
                                        // the size is null, the old pool and the old dordeTra
                                        // value are kept.
                                        ticketPool = TicketPool(poolSize, this) // initialize the `TicketPool` instance after we get data ready
                                        this@AssignTicketsViewModel.dordeTra.value = ticketPool?.getAllTickets()
                                    }
                                }
                            }
                        }
                    } ?: run {
                        // A response without successInfo is reported as null, the same as an
                        // exception.
                        success.value = null
                    }
                } ?: run {
                    // A missing result is also reported as null.
                    success.value = null
                }
            }
        })
    }
}
