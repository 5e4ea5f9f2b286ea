/*
 * Builds PendingRequestsViewModel instances and hands each one the same seven collaborators the
 * factory was constructed with. create accepts PendingRequestsViewModel or any of its supertypes
 * and rejects every other class.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import domain.EventSelectionSpinner
import domain.EventFilter
import domain.GetInboxMainInfoUseCase
import domain.InboxEventGrouper
import domain.InboxEventRequestMapper
import domain.InboxGetRequestsUseCase
import domain.SportFilter

class PendingRequestsViewModelFactory(
    private val fetchAllSportsAndEvents: GetInboxMainInfoUseCase,
    private val fetchPendingRequests:  InboxGetRequestsUseCase,
    private val mergeInboxRequests: InboxEventRequestMapper,
    private val searchRequestsForSpecificSportAndEvent: EventFilter,
    private val sortAllPendingRequestEvents: InboxEventGrouper,
    private val pickSport: SportFilter,
    private val pickEvent: EventSelectionSpinner
    ) : ViewModelProvider.NewInstanceFactory() {

    /**
     * The cast holds because the check below allows only PendingRequestsViewModel or one of its
     * supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PendingRequestsViewModel::class.java)) {
            // Each call constructs a fresh instance, and the factory keeps no reference to it.
            return PendingRequestsViewModel(
                fetchAllSportsAndEvents,
                fetchPendingRequests,
                mergeInboxRequests,
                searchRequestsForSpecificSportAndEvent,
                sortAllPendingRequestEvents,
                pickSport,
                pickEvent
                ) as T
        }
        // A subclass of PendingRequestsViewModel also lands here, because the check accepts only
        // that class and its supertypes.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
