/*
 * Builds a MatchedGuestsViewModel from the stored context and use case for any requested class,
 * through an unchecked cast that never inspects modelClass.
 */
package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import domain.FetchMatchedGuestsSummaryUseCase

class MatchedGuestsViewModelFactory(
    val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummaryUseCase
    ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MatchedGuestsViewModel(context, fetchMatchedSummary) as T
}
