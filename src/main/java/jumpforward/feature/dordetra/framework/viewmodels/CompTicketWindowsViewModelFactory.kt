/*
 * Builds CompTicketWindowsViewModel for a ViewModelProvider and passes in the repository and the
 * two interactors it was given, because the default NewInstanceFactory can only call no-argument
 * constructors.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.data.TicketWindowsRepository
import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.interactors.PickSport

class CompTicketWindowsViewModelFactory(
    private val repo: TicketWindowsRepository,
    private val fetchAllSportsAndEvents: FetchAllSportsAndEvents,
    private val pickSport: PickSport
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel itself or any supertype, and the unchecked cast
        // then returns this view model; any other class is rejected with IllegalArgumentException.
        if (modelClass.isAssignableFrom(CompTicketWindowsViewModel::class.java)) {
            return CompTicketWindowsViewModel(
                    repo,
                    fetchAllSportsAndEvents,
                    pickSport
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
