/*
 * Supplies ticket-detail view models with the ids of one event, one user and one sport, plus seven
 * interactor objects. create ignores the requested class. Each call builds a new
 * TicketsDetailViewModel from the same stored values, so every model made by one factory sees the
 * same ids and shares the same interactor instances.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.domain.interactors.AddTicket
import jumpforward.feature.dordetra.domain.interactors.AssignTicket
import jumpforward.feature.dordetra.domain.interactors.FetchUserTicketsDetail
import jumpforward.feature.dordetra.domain.interactors.FetchUserTicketsHistory
import jumpforward.feature.dordetra.domain.interactors.GetTransferUserList
import jumpforward.feature.dordetra.domain.interactors.ReleaseOrRemoveTicket
import jumpforward.feature.dordetra.domain.interactors.TransferTicket

/**
 * The three ids are fixed when the factory is built. Working with a different event, user or sport
 * requires a new factory.
 */
class TicketsViewModelFactory(  private val eventId: Long,
                                private val selectedUserId: Long,
                                private val sportId: Long,
                                private val fetchUserTicketsDetail: FetchUserTicketsDetail,
                                private val fetchUserTicketsHistory: FetchUserTicketsHistory,
                                private val addTicket: AddTicket,
                                private val releaseOrRemoveTicket: ReleaseOrRemoveTicket,
                                private val getTransferUserList: GetTransferUserList,
                                private val transferTicket: TransferTicket,
                                private val assignTicket: AssignTicket): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed in the constructor's order, and the result is cast to T without a
        // check.
        return (TicketsDetailViewModel(eventId, selectedUserId, sportId, fetchUserTicketsDetail, fetchUserTicketsHistory, addTicket, releaseOrRemoveTicket, getTransferUserList, transferTicket, assignTicket) as T)
    }
}
