/*
 * Builds an InboxEventsViewModel around the given use case and returns it, through an unchecked
 * cast, for whatever class is requested.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import domain.GetInboxMainInfoUseCase

class EventsViewModelFactory(private val fetchAllEvents: GetInboxMainInfoUseCase) :
  ViewModelProvider.NewInstanceFactory() {

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return InboxEventsViewModel(fetchAllEvents) as T
  }
}
