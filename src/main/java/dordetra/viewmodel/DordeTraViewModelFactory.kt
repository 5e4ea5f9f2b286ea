package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.j0_2
import domain.InboxGetRequestsUseCase
import domain.UpdateRequestsStatusUseCase
import app.base.k0_2

class DordeTraViewModelFactory(
    val context: Context,
    private val fetchPendingRequests: InboxGetRequestsUseCase,
    private val updateRequestsStatus : UpdateRequestsStatusUseCase
) : j0_2.c_2 {
    /**
     * modelClass is never checked: every request gets an InboxRequestsViewModel, so asking for
     * another type fails where the result is used.
     */
    override fun <T : k0_2> b(modelClass: Class<T>): T =
        InboxRequestsViewModel(context, fetchPendingRequests, updateRequestsStatus) as T
}
