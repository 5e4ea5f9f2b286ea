/*
 * Builds WatchlistMatchesViewModel from the given context and interactor and ignores modelClass,
 * so the unchecked cast holds only when the factory is asked for that class.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.domain.interactors.FetchMatchedGuestsSummary

class WatchlistMatchesViewModelFactory(
    val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummary
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return WatchlistMatchesViewModel (
            context = context,
            fetchMatchedSummary = fetchMatchedSummary
        ) as T
    }
}
