/*
 * Builds an IxleVexListViewModel around the given fetch use case whatever class is requested,
 * returning it through an unchecked cast to T.
 */
package app.solrerio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ixlevex.usecase.FetchIxleVexListUseCase

class IxleVexListViewModelFactory(private val fetchIxleVexList: FetchIxleVexListUseCase) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IxleVexListViewModel(fetchIxleVexList) as T
    }
}
