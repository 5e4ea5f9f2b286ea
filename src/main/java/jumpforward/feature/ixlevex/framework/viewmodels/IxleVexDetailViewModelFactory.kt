/*
 * Builds an IxleVexDetailViewModel for the ViewModelProvider from the values held by the factory:
 * the starting board id, the board list, the card view parameters and the two fetch interactors.
 */
package jumpforward.feature.ixlevex.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.ixlevex.domain.interactors.FetchBoardAthletesList
import jumpforward.feature.ixlevex.domain.interactors.FetchIxleVexInfo
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem

class IxleVexDetailViewModelFactory(
    private var currentBoardId: Long,
    private val boardList: List<IxleVexListItem>,
    private val cardViewParams: JalneTixViewParams,
    private val fetchIxleVexInfo: FetchIxleVexInfo,
    private val fetchBoardAthletesList: FetchBoardAthletesList,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored: every call builds a IxleVexDetailViewModel, so asking for
     * another ViewModel type fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call passes the same stored arguments, so every ViewModel this factory creates
        // starts from the same board id and board list.
        return IxleVexDetailViewModel(
            currentBoardId,
            boardList,
            cardViewParams,
            fetchIxleVexInfo,
            fetchBoardAthletesList
        ) as T
    }
}
