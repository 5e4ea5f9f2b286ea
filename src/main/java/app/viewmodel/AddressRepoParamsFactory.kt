/*
 * Creates the club-edit view model from two remote repositories, each wrapped with the same
 * params: the address one in the profile-side address repository and the club one in
 * ClubDataRepositoryImpl.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.preference.listener.ProfileClubEditViewModel
import app.prospect.remote.ProspectAddressRepository
import app.prospect.remote.ProspectClubDataRepository
import tortarex.model.TortaRexParams
import profile.ProspectAddressRepository as ProfileProspectAddressRepository
import prospect.profile.ClubDataRepositoryImpl

/**
 * The single params instance held here goes to both wrappers built in create.
 */
class AddressRepoParamsFactory(
    private val repo: ProspectClubDataRepository,
    private val addressRepo: ProspectAddressRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Arguments are evaluated left to right, so the address wrapper is built before the
            // club wrapper; the unchecked cast relies on the class test above.
            modelClass.isAssignableFrom(ProfileClubEditViewModel::class.java) ->
                ProfileClubEditViewModel(
                    ProfileProspectAddressRepository(addressRepo,params),
                    ClubDataRepositoryImpl(repo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
