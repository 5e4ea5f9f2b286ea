/*
 * Creates the contact info form view model over a contact-info repository implementation that
 * wraps the remote contact repository and params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.contactform.ContactInfoFormViewModel
import app.prospect.remote.ProspectContactInfoRepository
import tortarex.model.TortaRexParams
import prospect.profile.ProspectContactInfoRepository as ContactInfoRepositoryImpl

class RepoOnlyParamsFactory(
    private val repo: ProspectContactInfoRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // The implementation is imported as ContactInfoRepositoryImpl because its simple name
            // is the same as the remote type imported above it.
            modelClass.isAssignableFrom(ContactInfoFormViewModel::class.java) ->
                ContactInfoFormViewModel(
                    ContactInfoRepositoryImpl(repo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
