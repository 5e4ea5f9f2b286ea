/*
 * Ignores the requested class and always builds a CompTicketRequestViewModel from the repository,
 * cast unchecked to the requested type.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dordetra.data.RequestInfoRepository

class GuestViewModelFactory (
    private val repo: RequestInfoRepository)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CompTicketRequestViewModel(repo) as T
    }

}
