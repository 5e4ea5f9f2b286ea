/*
 * Holds seven use cases and passes them, in declared order, to a new GuestInfoViewModel on each
 * create call. The requested class must be GuestInfoViewModel or one of its supertypes; any other
 * class gets IllegalArgumentException.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.FetchApprovalHistoryUseCase
import domain.FetchGuestInfoUseCase
import domain.RelationshipEligibility
import domain.ReviewGuestInfoByIdUseCase
import domain.ReviewGuestInfoUseCase
import domain.SaveGuestInfoUseCase
import domain.UpdateGuestListUseCase

class GuestInfoViewModelFactory(
    private val addToWatchList: ReviewGuestInfoByIdUseCase,
    private val setApproval: UpdateGuestListUseCase,
    private val saveGuestInfo: SaveGuestInfoUseCase,
    private val fetchGuestInfo: FetchGuestInfoUseCase,
    private val showCustomQuestion: RelationshipEligibility,
    private val fetchApprovalHistory: FetchApprovalHistoryUseCase,
    private val reviewGuest: ReviewGuestInfoUseCase
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a request for a supertype through, such as ViewModel itself.
        if (modelClass.isAssignableFrom(GuestInfoViewModel::class.java)) {
            // Arguments are passed by position, so they must follow the GuestInfoViewModel
            // constructor's parameter order.
            return GuestInfoViewModel(
                addToWatchList,
                setApproval,
                saveGuestInfo,
                fetchGuestInfo,
                showCustomQuestion,
                fetchApprovalHistory,
                reviewGuest
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
