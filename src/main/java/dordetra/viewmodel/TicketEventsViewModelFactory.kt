package dordetra.viewmodel

import androidx.lifecycle.j0_2
import app.dordetra.data.SportsEventsRepository
import app.base.k0_2

class TicketEventsViewModelFactory(private val repo: SportsEventsRepository)
    : j0_2.c_2 {
    /**
     * modelClass is not checked; every request returns a TicketEventsViewModel.
     */
    override fun <T : k0_2> b(modelClass: Class<T>): T {
        return TicketEventsViewModel(repo) as T
    }
}
