package jumpforward.feature.ixlevex.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.ixlevex.domain.interactors.FetchIxleVexList

/**
 * Builds the boards list's IxleVexListViewModel with the interactor IxleVexListFragment hands in,
 * as IxleVexDetailViewModelFactory does for the detail screen.
 */
class IxleVexListViewModelFactory(
    private val fetchIxleVexList: FetchIxleVexList
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IxleVexListViewModel(fetchIxleVexList) as T
    }
}
