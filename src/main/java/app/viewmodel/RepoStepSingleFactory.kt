/*
 * Creates the text history view model from a text-message repository and the recruit id, both
 * taken from the params given to the factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.events.TextHistoryViewModel
import app.prospect.remote.TextService
import tortarex.model.TortaRexParams
import prospect.profile.TextMessageRepository

/**
 * Builds only TextHistoryViewModel, with a TextMessageRepository and params.RecruitId converted to
 * Int.
 */
class RepoStepSingleFactory(
    private val repo: TextService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // RecruitId is read when create runs, not when the factory is built, and the
            // repository argument is built before the conversion runs.
            modelClass.isAssignableFrom(TextHistoryViewModel::class.java) ->
                TextHistoryViewModel(
                    TextMessageRepository(repo,params),
                    params.RecruitId.toInt()) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
