/*
 * Builds RequestInformationViewModel instances from a context and four interactor objects that are
 * supplied once, when the factory is constructed.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.domain.interactors.FetchRequestInfo
import jumpforward.feature.dordetra.domain.interactors.TicketRequestCountManager
import jumpforward.feature.dordetra.domain.interactors.UpdateRequestInfo
import jumpforward.feature.dordetra.domain.interactors.UpdateRequestsStatus

class RequestInformationViewModelFactory(
    val context: Context,
    private val fetchRequestInfo: FetchRequestInfo,
    private val updateRequestInfo: UpdateRequestInfo,
    private val updateRequestsStatus: UpdateRequestsStatus,
    private val ticketRequestCountManager: TicketRequestCountManager
) :
    ViewModelProvider.Factory {

    /**
     * modelClass is never checked. Every call returns a new RequestInformationViewModel that holds
     * the same context and interactor references, and the result is cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (RequestInformationViewModel(
            context, fetchRequestInfo, updateRequestInfo, updateRequestsStatus, ticketRequestCountManager
        ) as T)
    }
}
