/*
 * Creates the family member form, backed by a FamilyGuardianRepository built over the family
 * repository and params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.family.FamilyMemberForm
import app.prospect.remote.ProspectFamilyRepository
import tortarex.model.TortaRexParams
import prospect.profile.FamilyGuardianRepository

class RepoParamsFactory(
    private val repo: ProspectFamilyRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // Only FamilyMemberForm or one of its supertypes matches, and every other class throws
            // IllegalArgumentException carrying the class name.
            modelClass.isAssignableFrom(FamilyMemberForm::class.java) ->
                FamilyMemberForm(
                    FamilyGuardianRepository(repo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
