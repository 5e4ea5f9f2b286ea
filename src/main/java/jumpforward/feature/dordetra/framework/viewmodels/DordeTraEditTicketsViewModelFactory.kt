/*
 * Builds a DordeTraEditTicketsViewModel around the given FetchAllSportsAndEvents when a
 * ViewModelProvider asks for one, and throws IllegalArgumentException for any other class.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents

class DordeTraEditTicketsViewModelFactory(
    private val fetchAllSportsAndEvents: FetchAllSportsAndEvents
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for DordeTraEditTicketsViewModel itself and for any of its supertypes, so a request
        // for a supertype also gets this view model.
        if (modelClass.isAssignableFrom(DordeTraEditTicketsViewModel::class.java)) {
            return DordeTraEditTicketsViewModel(fetchAllSportsAndEvents) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
