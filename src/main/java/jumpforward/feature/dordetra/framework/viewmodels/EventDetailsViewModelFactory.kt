/*
 * Builds an EventDetailsViewModel around the given repository for ViewModelProvider. It accepts
 * EventDetailsViewModel or a supertype and throws IllegalArgumentException naming any other class.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.data.TicketWindowsRepository

class EventDetailsViewModelFactory(private val repo:  TicketWindowsRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EventDetailsViewModel::class.java)) {
            return EventDetailsViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
