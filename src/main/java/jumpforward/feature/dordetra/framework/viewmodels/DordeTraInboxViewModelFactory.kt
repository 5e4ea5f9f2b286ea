/*
 * Supplies DordeTraInboxViewModel instances to the lifecycle ViewModelProvider. The provider calls
 * create with the requested class, and the factory builds a new view model from the seven
 * interactors it got at construction, so every view model it makes shares those same interactor
 * objects.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.dordetra.domain.interactors.FetchAllSportsAndEvents
import jumpforward.feature.dordetra.domain.interactors.FetchPendingRequests
import jumpforward.feature.dordetra.domain.interactors.MergeInboxRequests
import jumpforward.feature.dordetra.domain.interactors.PickEvent
import jumpforward.feature.dordetra.domain.interactors.PickSport
import jumpforward.feature.dordetra.domain.interactors.SearchRequestsForSpecificSportAndEvent
import jumpforward.feature.dordetra.domain.interactors.SortAllPendingRequestEvents

/**
 * The interactors are stored only to be passed on; this class never calls them. The view model
 * constructor in create takes them by position, so a change to this parameter order must be
 * matched there.
 */
class DordeTraInboxViewModelFactory(
    private val fetchAllSportsAndEvents: FetchAllSportsAndEvents,
    private val fetchPendingRequests: FetchPendingRequests,
    private val mergeInboxRequests: MergeInboxRequests,
    private val searchRequestsForSpecificSportAndEvent: SearchRequestsForSpecificSportAndEvent,
    private val sortAllPendingRequestEvents: SortAllPendingRequestEvents,
    private val pickSport: PickSport,
    private val pickEvent: PickEvent
): ViewModelProvider.NewInstanceFactory() {
    /**
     * Builds only for DordeTraInboxViewModel or a supertype of it. Any other class throws
     * IllegalArgumentException instead of using the no-argument default.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast to T holds in the accepted branch because isAssignableFrom has shown
        // that T is DordeTraInboxViewModel or a supertype; the throw branch never reaches the
        // cast.
        return (
                if (modelClass.isAssignableFrom(DordeTraInboxViewModel::class.java))
                    DordeTraInboxViewModel(
                        fetchAllSportsAndEvents,
                        fetchPendingRequests,
                        mergeInboxRequests,
                        searchRequestsForSpecificSportAndEvent,
                        sortAllPendingRequestEvents,
                        pickSport,
                        pickEvent
                    )
                else
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                ) as T
    }
}
