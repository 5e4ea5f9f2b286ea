/*
 * Builds DashboardViewModel instances with a context and four domain collaborators supplied
 * through this factory's constructor. ViewModelProvider cannot pass constructor arguments to a
 * view model by itself.
 */
package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.FetchRequestInfoUseCase
import domain.GuestLimitController
import domain.UpdateRequestInfoUseCase
import domain.UpdateRequestsStatusUseCase

class DashboardViewModelFactory(
    val context: Context,
    private val fetchRequestInfo: FetchRequestInfoUseCase,
    private val updateRequestInfo: UpdateRequestInfoUseCase,
    private val updateRequestsStatus: UpdateRequestsStatusUseCase,
    private val ticketRequestCountManager: GuestLimitController
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked; each call builds a new DashboardViewModel and casts it to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DashboardViewModel(
            context,
            fetchRequestInfo,
            updateRequestInfo,
            updateRequestsStatus,
            ticketRequestCountManager
        ) as T
    }
}
