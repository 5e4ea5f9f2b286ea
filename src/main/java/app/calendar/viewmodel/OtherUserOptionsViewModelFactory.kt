package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OtherUserOptionsViewModelFactory: ViewModelProvider.Factory {
    /**
     * Creates a new [OtherUserOptionsViewModel] for the requested `Class`.
     *
     * @param modelClass a `Class` whose instance is requested
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked, so the unchecked cast assumes the caller asked for an
        // OtherUserOptionsViewModel.
        return OtherUserOptionsViewModel() as T
    }
}
