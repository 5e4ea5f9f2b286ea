/*
 * Gives the phone-call logging screen its two data sources, both wrapped with the same params held
 * by the factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.compliance.LogPhoneCallViewModel
import app.prospect.remote.PhoneCallService
import app.prospect.remote.PhoneLogService
import tortarex.model.TortaRexParams
import prospect.profile.PhoneCallRepositoryImpl
import prospect.profile.PhonesForLogRepository

/**
 * Builds only LogPhoneCallViewModel from two repositories that share params: PhoneCallRepositoryImpl
 * over repository, then PhonesForLogRepository over phoneNumberRepository.
 */
class RepoPhoneParamsFactory(
    private val repository: PhoneCallService,
    private val phoneNumberRepository: PhoneLogService,
    private val params:TortaRexParams) : ViewModelProvider.NewInstanceFactory(){
    /**
     * Each call builds both repositories anew; if the requested class is not LogPhoneCallViewModel
     * or a supertype of it, nothing is built and IllegalArgumentException is thrown.
     */
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // The cast to T is unchecked, so this test is what makes sure a caller asking for this
            // class gets a compatible object.
            modelClass.isAssignableFrom(LogPhoneCallViewModel::class.java) ->
                LogPhoneCallViewModel(
                    PhoneCallRepositoryImpl(repository,params),
                    PhonesForLogRepository(phoneNumberRepository,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
