/*
 * Builds TicketRequestViewModel instances from a context plus one FetchPendingRequests and one
 * UpdateRequestsStatus object, both fixed when the factory is constructed.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.domain.interactors.FetchPendingRequests
import jumpforward.feature.dordetra.domain.interactors.UpdateRequestsStatus

class TicketRequestViewModelFactory(
    val context: Context,
    private val fetchPendingRequests: FetchPendingRequests,
    private val updateRequestsStatus: UpdateRequestsStatus
) :
    ViewModelProvider.Factory {

    /**
     * modelClass is not consulted. Each call wraps the same three stored objects in a new view
     * model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (TicketRequestViewModel(context, fetchPendingRequests, updateRequestsStatus) as T)
    }
}
