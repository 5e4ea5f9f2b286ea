/*
 * Creates the headshot view model, giving it a HeadShotUploaderImpl built over the headshot
 * repository and params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.headshot.HeadShotViewModel
import app.prospect.remote.ProspectHeadShotRepository
import tortarex.model.TortaRexParams
import prospect.profile.HeadShotUploaderImpl

class RepoStepFactory(
    private val repo: ProspectHeadShotRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Any class that is neither HeadShotViewModel nor a supertype of it goes to the
            // throwing branch below.
            modelClass.isAssignableFrom(HeadShotViewModel::class.java) ->
                HeadShotViewModel(HeadShotUploaderImpl(repo,params)) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
