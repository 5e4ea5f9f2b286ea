/*
 * Gives ProfileFormViewModel its backing service, built from the remote repository and params that
 * the factory holds.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.prospect.remote.ProspectMyJFRepository
import app.profile.list.ProfileFormViewModel
import tortarex.model.TortaRexParams
import prospect.profile.TortaRexService

/**
 * Builds only ProfileFormViewModel, backed by a TortaRexService over repo and params.
 */
class SettingsRepoFactory(
    private val repo: ProspectMyJFRepository,
    private val params:TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // A supertype of ProfileFormViewModel also matches. Each call builds a new service,
            // and unmatched classes throw with their name.
            modelClass.isAssignableFrom(ProfileFormViewModel::class.java) ->
                ProfileFormViewModel(TortaRexService(repo,params)) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
