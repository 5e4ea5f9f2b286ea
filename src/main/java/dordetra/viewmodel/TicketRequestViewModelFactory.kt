/*
 * Builds a TicketRequestViewModel for any requested class and casts it to T without checking
 * modelClass.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.TicketRequestApi

class TicketRequestViewModelFactory(private val repo: TicketRequestApi) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TicketRequestViewModel(repo) as T
    }
}
