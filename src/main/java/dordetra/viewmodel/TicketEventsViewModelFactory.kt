/*
 * Supplies TicketEventsViewModel instances to a ViewModelProvider; every created view model shares
 * the one repository passed to this factory.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.SportsEventsRepository
import androidx.lifecycle.ViewModel

class TicketEventsViewModelFactory(private val repo: SportsEventsRepository)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TicketEventsViewModel(repo) as T
    }
}
