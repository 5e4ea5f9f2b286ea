package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.domain.interactors.FetchGuestPersons
import jumpforward.feature.dordetra.domain.interactors.FetchMatchedGuestsSummary
import jumpforward.feature.dordetra.domain.interactors.ReviewGuest
import jumpforward.feature.dordetra.domain.interactors.SetApproval

class WelnoRioListViewModelFactory(
        val context: Context,
        private val fetchMatchedSummary: FetchMatchedGuestsSummary,
        private val fetchGuestPersons: FetchGuestPersons,
        private val setApproval: SetApproval,
        private val reviewGuest: ReviewGuest,
        private val isGuestsNeedToBeApproved: Boolean
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is needed because the generic T cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked here, so this always builds a WelnoRioListViewModel. A
        // request for any other class fails at the cast's use site rather than here.
        return WelnoRioListViewModel(
                context,
                fetchMatchedSummary,
                fetchGuestPersons,
                setApproval,
                reviewGuest,
                isGuestsNeedToBeApproved
        ) as T
    }

}
