/*
 * Supplies TicketFilterViewModel instances built on the given repository.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.EventDetailsApi

class TicketFilterViewModelFactory(
    private val repo: EventDetailsApi
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype request such as ViewModel itself.
        if (modelClass.isAssignableFrom(TicketFilterViewModel::class.java)) {
            return TicketFilterViewModel(repo) as T
        }
        // Any other requested class fails at once, with its name in the message.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
