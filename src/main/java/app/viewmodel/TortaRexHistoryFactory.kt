/*
 * Supplies a ProfileSiblingsViewModel backed by a RecruitSiblingsPresenter made from the siblings
 * service and params; any other requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.family.ProfileSiblingsViewModel
import app.prospect.remote.RecruitSiblingsService
import prospect.profile.RecruitSiblingsPresenter
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class TortaRexHistoryFactory(
    private val repo: RecruitSiblingsService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ProfileSiblingsViewModel or any supertype of it, and a request for an
        // unrelated class reaches the throw below.
        if (modelClass.isAssignableFrom(ProfileSiblingsViewModel::class.java)) {
            val manager = RecruitSiblingsPresenter(repo, params)
            @Suppress("UNCHECKED_CAST")
            return ProfileSiblingsViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
