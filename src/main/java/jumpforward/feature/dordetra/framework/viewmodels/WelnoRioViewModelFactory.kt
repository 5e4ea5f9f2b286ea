/*
 * Supplies WelnoRioViewModel instances to ViewModelProvider, passing the constructor's interactors
 * straight through in the same order. Each create call builds a new instance, and the factory
 * keeps no state besides the interactors.
 */
package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jumpforward.feature.dordetra.domain.interactors.AddToWatchList
import jumpforward.feature.dordetra.domain.interactors.FetchApprovalHistory
import jumpforward.feature.dordetra.domain.interactors.FetchGuestInfo
import jumpforward.feature.dordetra.domain.interactors.ReviewGuest
import jumpforward.feature.dordetra.domain.interactors.SaveGuestInfo
import jumpforward.feature.dordetra.domain.interactors.SetApproval
import jumpforward.feature.dordetra.domain.interactors.ShouldShowCustomQuestion

/**
 * Holds the seven interactors and hands them to WelnoRioViewModel.
 */
class WelnoRioViewModelFactory(
        private val addToWatchList: AddToWatchList,
        private val setApproval: SetApproval,
        private val saveGuestInfo: SaveGuestInfo,
        private val fetchGuestInfo: FetchGuestInfo,
        private val showCustomQuestion: ShouldShowCustomQuestion,
        private val fetchApprovalHistory: FetchApprovalHistory,
        private val reviewGuest: ReviewGuest
) : ViewModelProvider.NewInstanceFactory() {
  /**
   * This overrides NewInstanceFactory's reflective creation, so the interactors reach the view
   * model's constructor.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Only WelnoRioViewModel or one of its supertypes is accepted. Other classes throw
    // IllegalArgumentException naming the class.
    if (modelClass.isAssignableFrom(WelnoRioViewModel::class.java)) {
      // The unchecked cast holds because the check above allows only WelnoRioViewModel or a
      // supertype. A request for ViewModel itself therefore also gets a WelnoRioViewModel.
      return WelnoRioViewModel(
              addToWatchList,
              setApproval,
              saveGuestInfo,
              fetchGuestInfo,
              showCustomQuestion,
              fetchApprovalHistory,
              reviewGuest
      ) as T
    }
    // This is reached, for example, when an unrelated ViewModel subclass is requested.
    throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
  }
}
