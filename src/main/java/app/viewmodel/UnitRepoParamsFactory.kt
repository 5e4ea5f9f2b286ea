/*
 * Creates the phone call history view model from a PhoneCallRepositoryImpl and the recruit id,
 * both taken from the same params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.events.PhoneCallHistoryViewModel
import app.prospect.remote.PhoneCallService
import tortarex.model.TortaRexParams
import prospect.profile.PhoneCallRepositoryImpl

/**
 * Builds only PhoneCallHistoryViewModel, passing a PhoneCallRepositoryImpl and params.RecruitId
 * converted to Int.
 */
class UnitRepoParamsFactory(
    private val repo: PhoneCallService,
    private val params: TortaRexParams) : ViewModelProvider.NewInstanceFactory(){
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // PhoneCallRepositoryImpl is built first, as in RepoPhoneParamsFactory, and then
            // RecruitId is converted with toInt(); both happen on every matching call.
            modelClass.isAssignableFrom(PhoneCallHistoryViewModel::class.java) ->
                PhoneCallHistoryViewModel(PhoneCallRepositoryImpl(repo,params),params.RecruitId.toInt()) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
