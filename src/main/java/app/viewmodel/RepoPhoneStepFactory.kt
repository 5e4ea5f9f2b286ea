/*
 * Gives the profile log view model a text-message repository over the text service and a
 * phone-number repository over the phone log service, both with the same params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.compliance.ProfileLogViewModel
import app.prospect.remote.PhoneLogService
import app.prospect.remote.TextService
import tortarex.model.TortaRexParams
import prospect.profile.PhonesForLogRepository
import prospect.profile.TextMessageRepository

/**
 * Builds only ProfileLogViewModel. PhonesForLogRepository is built as in RepoPhoneParamsFactory,
 * but it is paired with TextMessageRepository rather than PhoneCallRepositoryImpl.
 */
class RepoPhoneStepFactory(
    private val repository: TextService,
    private val phoneNumberRepository: PhoneLogService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Arguments are positional and built left to right, text repository first. Requests
            // for a supertype of ProfileLogViewModel also land here, and all other classes throw.
            modelClass.isAssignableFrom(ProfileLogViewModel::class.java) ->
                ProfileLogViewModel(
                    TextMessageRepository(repository,params),
                    PhonesForLogRepository(phoneNumberRepository,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
