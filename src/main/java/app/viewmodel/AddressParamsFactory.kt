/*
 * Creates the address view model by wrapping the remote address repository and params in the
 * profile-side address repository that the view model takes.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.prospect.address.ProspectAddressViewModel
import app.prospect.remote.ProspectAddressRepository
import tortarex.model.TortaRexParams
import profile.ProspectAddressRepository as ProfileProspectAddressRepository

/**
 * Builds only ProspectAddressViewModel. ProfileProspectAddressRepository is built the same way here as in
 * RepoAddressParamsFactory and AddressRepoParamsFactory.
 */
class AddressParamsFactory(
    private val repo: ProspectAddressRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Each call builds a fresh repository and view model, and the factory keeps nothing between
     * calls.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // This is true when modelClass is ProspectAddressViewModel or one of its supertypes,
            // so a supertype request also gets this instance; any other class throws.
            modelClass.isAssignableFrom(ProspectAddressViewModel::class.java) ->
                ProspectAddressViewModel(
                    ProfileProspectAddressRepository(repo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
