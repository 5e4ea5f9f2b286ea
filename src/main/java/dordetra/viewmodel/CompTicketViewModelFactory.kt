/*
 * Builds a CompTicketViewModel around the given repository when the requested class accepts that
 * type, and throws IllegalArgumentException for any other class.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.EventDetailsApi

class CompTicketViewModelFactory(private val repository: EventDetailsApi) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CompTicketViewModel::class.java)) {
            return CompTicketViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
