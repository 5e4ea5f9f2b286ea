/*
 * Supplies a WatchlistMatchesViewModel built from the held context and three use cases, cast
 * unchecked to whatever class is requested.
 */
package dordetra.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import domain.DismissGuestOnMatchUseCase
import domain.FetchWatchlistMatchesDetailUseCase
import domain.ReviewGuestInfoByIdUseCase

class WatchlistMatchesViewModelFactory(
  val context: Context,
  private val fetchWatchlistMatchesDetail: FetchWatchlistMatchesDetailUseCase,
  private val addToWatchList: ReviewGuestInfoByIdUseCase,
  private val dismissGuest: DismissGuestOnMatchUseCase
) : ViewModelProvider.Factory {

  @Suppress("UNCHECKED_CAST")
  override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
    // Each call builds a new view model and passes the same context and use cases to it.
    return WatchlistMatchesViewModel(
      context,
      fetchWatchlistMatchesDetail,
      addToWatchList,
      dismissGuest
    ) as T
  }
}
