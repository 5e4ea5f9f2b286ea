package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.FetchGuestPersonsUseCase
import domain.FetchMatchedGuestsSummaryUseCase
import domain.ReviewGuestInfoUseCase
import domain.UpdateGuestListUseCase

class GuestApprovalViewModelFactory(
    val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummaryUseCase,
    private val fetchGuestPersons: FetchGuestPersonsUseCase,
    private val setApproval: UpdateGuestListUseCase,
    private val reviewGuest: ReviewGuestInfoUseCase,
    private val canApprove: Boolean
) : ViewModelProvider.Factory {
    /**
     * No class check is made: every request gets a WelnoRioViewModel, and the unchecked cast
     * leaves any type mismatch to surface where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WelnoRioViewModel(
            context,
            fetchMatchedSummary,
            fetchGuestPersons,
            setApproval,
            reviewGuest,
            canApprove
        ) as T
}
