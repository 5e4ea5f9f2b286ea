/*
 * Creates the profile form editor, backed by a ProspectPersonalInfoStore that wraps the
 * personal-info service together with params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.prospect.remote.ProspectPersonalInfoService
import tortarex.model.TortaRexParams
import profile.ProfileFormEditor
import prospect.profile.ProspectPersonalInfoStore

class ContactRepoFactory(
    private val repo: ProspectPersonalInfoService,
    private val params:TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches ProfileFormEditor or any supertype of it, and a new store and editor are
            // built on each match; every other class throws IllegalArgumentException naming the
            // class.
            modelClass.isAssignableFrom(ProfileFormEditor::class.java) ->
                ProfileFormEditor(
                    ProspectPersonalInfoStore(repo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
