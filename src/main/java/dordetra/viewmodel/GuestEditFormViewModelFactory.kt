/*
 * Creates a new GuestEditFormViewModel for any requested class, cast unchecked to that type.
 */
package dordetra.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GuestEditFormViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GuestEditFormViewModel() as T
    }
}
