/*
 * Supplies an AthleticRelatedFormViewModel backed by a RecruitAthleticRelatedUseCase made from the
 * athletic repository and params; any other requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.prospect.remote.ProspectAthleticRepository
import prospect.profile.RecruitAthleticRelatedUseCase
import profile.AthleticRelatedFormViewModel
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class TortaRexLogFactory(
    private val repo: ProspectAthleticRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is AthleticRelatedFormViewModel or one of its supertypes, so the
        // unchecked cast below holds.
        if (modelClass.isAssignableFrom(AthleticRelatedFormViewModel::class.java)) {
            val manager = RecruitAthleticRelatedUseCase(repo, params)
            @Suppress("UNCHECKED_CAST")
            return AthleticRelatedFormViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
