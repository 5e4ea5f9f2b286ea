package app.viewmodel

import androidx.lifecycle.j0_2
import app.prospect.remote.ProspectAthleticRepository
import prospect.profile.RecruitAthleticRelatedUseCase
import profile.AthleticRelatedFormViewModel
import tortarex.model.TortaRexParams
import app.base.k0_2

class TortaRexLogFactory(
    private val repo: ProspectAthleticRepository,
    private val params: TortaRexParams
) : j0_2.d_2() {

    /**
     * Serves AthleticRelatedFormViewModel or its supertypes; any other class throws.
     */
    override fun <T : k0_2> b(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(AthleticRelatedFormViewModel::class.java)) {
            // A separate use case is created per instance, all built from the same repository and
            // params.
            val manager = RecruitAthleticRelatedUseCase(repo, params)
            @Suppress("UNCHECKED_CAST")
            return AthleticRelatedFormViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
