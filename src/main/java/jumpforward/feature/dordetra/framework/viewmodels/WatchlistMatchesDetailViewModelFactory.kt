/*
 * Creates WatchlistMatchesDetailViewModel with the stored context and interactors for the
 * ViewModelProvider.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.domain.interactors.AddToWatchList
import jumpforward.feature.dordetra.domain.interactors.DismissGuestOnMatchList
import jumpforward.feature.dordetra.domain.interactors.FetchWatchlistMatchesDetail

class WatchlistMatchesDetailViewModelFactory(val context: Context, private val fetchWatchlistMatchesDetail: FetchWatchlistMatchesDetail,
        private val addToWatchList: AddToWatchList, private val dismissGuest: DismissGuestOnMatchList) : ViewModelProvider.Factory{
    /**
     * Ignores modelClass and uses an unchecked cast, so asking for any other class fails only when
     * the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WatchlistMatchesDetailViewModel(context, fetchWatchlistMatchesDetail, addToWatchList, dismissGuest) as T
    }
}
