/*
 * Supplies the edit-tickets person-selection view model to ViewModelProvider, building a new
 * instance from the stored repository and interactor on each create call.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.data.EditTicketsPersonListRepository
import jumpforward.feature.dordetra.domain.interactors.GetEditDordeTraUser

internal class EditTicketsPersonSelectionViewModelFactory(
    private val editTicketsPersonListRepository: EditTicketsPersonListRepository,
    private val getEditDordeTraUser: GetEditDordeTraUser
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; every call builds this one view model type.
        return EditTicketsEditTicketsFilteredPersonSelectionViewModel(
            editTicketsPersonListRepository = editTicketsPersonListRepository,
            getEditDordeTraUser = getEditDordeTraUser
        ) as T
    }
}
