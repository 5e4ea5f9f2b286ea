/*
 * Creates the email log view model over an EmailRepositoryImpl built from the email service and
 * params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.emaillog.ProfileLogEmailViewModel
import app.prospect.remote.EmailService
import tortarex.model.TortaRexParams
import prospect.profile.EmailRepositoryImpl

class SingleRepoParamsFactory(
    private val repo: EmailService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches ProfileLogEmailViewModel or any supertype of it, and every matching call
            // produces a new repository and view model.
            modelClass.isAssignableFrom(ProfileLogEmailViewModel::class.java) ->
                ProfileLogEmailViewModel(EmailRepositoryImpl(repo,params)) as T

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
