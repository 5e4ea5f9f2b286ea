/*
 * Builds InboxViewModel from the three dependencies it holds. A request for any other class throws
 * IllegalArgumentException.
 */
package dordetra.viewmodel

import app.dordetra.data.EventDetailsApi
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.GetInboxMainInfoUseCase
import domain.SportFilter

class InboxViewModelFactory(
    private val repo: EventDetailsApi,
    private val fetchSportsAndEvents: GetInboxMainInfoUseCase,
    private val pickSport: SportFilter,
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * isAssignableFrom also matches a supertype of InboxViewModel, such as ViewModel itself, and
     * the cast holds in that case too.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(InboxViewModel::class.java) ->
            InboxViewModel(repo, fetchSportsAndEvents, pickSport) as T

        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
