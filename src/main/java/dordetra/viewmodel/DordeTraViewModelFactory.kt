/*
 * Answers every ViewModelProvider request by building a new InboxRequestsViewModel from the stored
 * context and the two use cases.
 */
package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import domain.InboxGetRequestsUseCase
import domain.UpdateRequestsStatusUseCase
import androidx.lifecycle.ViewModel

class DordeTraViewModelFactory(
    val context: Context,
    private val fetchPendingRequests: InboxGetRequestsUseCase,
    private val updateRequestsStatus : UpdateRequestsStatusUseCase
) : ViewModelProvider.Factory {
    /**
     * The requested class is ignored, so each call gets an InboxRequestsViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        InboxRequestsViewModel(context, fetchPendingRequests, updateRequestsStatus) as T
}
