package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.j0_2
import app.base.BaseViewModel
import domain.FetchMatchedGuestsSummaryUseCase

class MatchedGuestsViewModelFactory(
    val context: Context,
    private val fetchMatchedSummary: FetchMatchedGuestsSummaryUseCase
    ) : j0_2.c_2 {

    /**
     * modelClass is ignored. Callers must request MatchedGuestsViewModel or a supertype, because
     * the erased cast does not check it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> b(modelClass: Class<T>): T =
        MatchedGuestsViewModel(context, fetchMatchedSummary) as T
}
