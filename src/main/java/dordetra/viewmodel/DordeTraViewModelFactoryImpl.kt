/*
 * A ViewModelProvider factory that takes three ids and eight use cases in its constructor and
 * passes them to a new UserDordeTraViewModel each time it is asked to create a model. No work
 * happens until ViewModelProvider calls create, and each call builds a fresh model from the same
 * captured values.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.AssignTicketUseCase
import domain.GetTransferUserListUseCase
import domain.GetUserDordeTraDetailUseCase
import domain.GetUserDordeTraHistoryUseCase
import domain.GetUserDordeTraUseCase
import domain.ReleaseOrRemoveTicketUseCase
import domain.RevokeUserTicketsUseCase
import domain.TransferTicketUseCase

/**
 * The ids are Long here, while DordeTraViewModel takes Int ids, and they are passed on unchanged.
 * Every model this factory creates shares these same use case instances.
 */
class DordeTraViewModelFactoryImpl(
    private val userId: Long,
    private val eventId: Long,
    private val orderId: Long,
    private val fetchUserTicketsDetail: GetUserDordeTraDetailUseCase,
    private val fetchUserTicketsHistory: GetUserDordeTraHistoryUseCase,
    private val addTicket: GetUserDordeTraUseCase,
    private val revokeUserTickets: RevokeUserTicketsUseCase,
    private val releaseOrRemoveTicket: ReleaseOrRemoveTicketUseCase,
    private val getTransferUserList: GetTransferUserListUseCase,
    private val transferTicket: TransferTicketUseCase,
    private val assignTicket: AssignTicketUseCase,
)  : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored. Arguments are passed by position and must follow the
        // UserDordeTraViewModel constructor order. The cast is unchecked, so asking for another
        // class fails only where the result is used.
        return UserDordeTraViewModel(
            userId,
            eventId,
            orderId,
            fetchUserTicketsDetail,
            fetchUserTicketsHistory,
            addTicket,
            revokeUserTickets,
            releaseOrRemoveTicket,
            getTransferUserList,
            transferTicket,
            assignTicket
        ) as T
    }
}
