/*
 * Supplies a CountryViewModel to a ViewModelProvider. It first wraps the remote address repository
 * and params in the profile-side ProspectAddressRepository, and a request for any other class
 * throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.preference.listener.CountryViewModel
import app.prospect.remote.ProspectAddressRepository
import profile.ProspectAddressRepository as ProfileProspectAddressRepository
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class AddressDetailFactory(
    private val addressRepo: ProspectAddressRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for CountryViewModel or any supertype of it, so the unchecked cast below holds.
        if (modelClass.isAssignableFrom(CountryViewModel::class.java)) {
            val manager = ProfileProspectAddressRepository(addressRepo, params)
            @Suppress("UNCHECKED_CAST")
            return CountryViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
