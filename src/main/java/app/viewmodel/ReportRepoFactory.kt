/*
 * Creates the Olympic event view model over an OlympicEventsRepositoryImpl that wraps the event
 * service and params. OlympicEventsViewModel is a different class, which ProspectViewModelFactory
 * builds from a catalog binding.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.olympics.OlympicEventViewModel
import app.prospect.remote.OlympicEventService
import tortarex.model.TortaRexParams
import prospect.profile.OlympicEventsRepositoryImpl

class ReportRepoFactory(
    private val repo: OlympicEventService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Only OlympicEventViewModel or its supertypes match, and each match builds a new
            // repository.
            modelClass.isAssignableFrom(OlympicEventViewModel::class.java) ->
                OlympicEventViewModel(OlympicEventsRepositoryImpl(repo,params)) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

}
