package app.solrerio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.ixlevex.domain.models.JalneTixViewParams
import jumpforward.feature.ixlevex.domain.models.IxleVexListItem
import ixlevex.usecase.FetchAthletesListUseCase
import ixlevex.usecase.FetchBoardInfoUseCase

/**
 * Builds the board screen's view model from the values captured here, so every instance it creates
 * starts from the same board and list.
 */
class IxleVexViewModelFactory(
    private var boardId : Long,
    private val boardList : List<IxleVexListItem>,
    private val cardViewParams : JalneTixViewParams,
    private val fetchIxleVexInfo: FetchBoardInfoUseCase,
    private val fetchBoardAthletesList: FetchAthletesListUseCase
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The requested class is ignored: this always returns a IxleVexViewModel, and asking
     * for any other type fails with ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IxleVexViewModel(
            boardId,
            boardList,
            cardViewParams,
            fetchIxleVexInfo,
            fetchBoardAthletesList
        ) as T
    }
}
