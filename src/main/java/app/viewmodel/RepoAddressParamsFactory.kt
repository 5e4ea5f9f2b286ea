/*
 * Creates the evaluation view model from two wrappers: an EvaluationInteractor over the evaluation
 * service, and the profile-side address repository over the remote address repository.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.compliance.EvaluationViewModel
import app.prospect.remote.EvaluationService
import app.prospect.remote.ProspectAddressRepository
import tortarex.model.TortaRexParams
import profile.ProspectAddressRepository as ProfileProspectAddressRepository
import prospect.profile.EvaluationInteractor

/**
 * Builds only EvaluationViewModel. The same params feed both the EvaluationInteractor and the
 * ProfileProspectAddressRepository, so both are built from identical inputs.
 */
class RepoAddressParamsFactory(
    private val repo: EvaluationService,
    private val addressRepo: ProspectAddressRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches EvaluationViewModel or a supertype of it. Arguments are built left to right,
            // interactor first, and both are new on each call, so no two view models from this
            // factory share them.
            modelClass.isAssignableFrom(EvaluationViewModel::class.java) ->
                EvaluationViewModel(
                    EvaluationInteractor(repo,params),
                    ProfileProspectAddressRepository(addressRepo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
