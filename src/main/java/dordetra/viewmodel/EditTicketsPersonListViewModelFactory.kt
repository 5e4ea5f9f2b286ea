/*
 * Supplies EditTicketsPersonListViewModel to a ViewModelProvider, passing the same filter and use
 * case instances into every model it creates.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.EditDordeTraUserFilter
import domain.GetEditTicketsPersonListUseCase

class EditTicketsPersonListViewModelFactory(
    private val editTicketsPersonListRepository: EditDordeTraUserFilter,
    private val getEditDordeTraUser: GetEditTicketsPersonListUseCase,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so asking this factory for any other ViewModel type fails on the
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditTicketsPersonListViewModel(editTicketsPersonListRepository,getEditDordeTraUser) as T
    }
}
