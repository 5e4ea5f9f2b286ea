/*
 * Creates TicketWindowsViewModel instances bound to one repository.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.data.TicketWindowsRepository

class TicketWindowsViewModelFactory(private val repo: TicketWindowsRepository): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also accepts ViewModel itself or any supertype of TicketWindowsViewModel. Any
        // other class, including subclasses, gets an IllegalArgumentException.
        if (!modelClass.isAssignableFrom(TicketWindowsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return TicketWindowsViewModel(repo) as T
    }

}
