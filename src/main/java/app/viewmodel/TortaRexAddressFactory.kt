/*
 * Supplies a ContactFormViewModel built from two collaborators that share the same params: a
 * ContactDataSourceImpl over the contact service, and a profile-side ProspectAddressRepository
 * over the remote address repository. Each call builds new instances of both, and any other
 * requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.compliance.ContactFormViewModel
import app.prospect.remote.ContactService
import app.prospect.remote.ProspectAddressRepository
import prospect.profile.ContactDataSourceImpl
import profile.ProspectAddressRepository as ProfileProspectAddressRepository
import tortarex.model.TortaRexParams
import app.base.BaseViewModel

class TortaRexAddressFactory(
    private val repo: ContactService,
    private val addressRepo: ProspectAddressRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        // True only for ContactFormViewModel or a supertype of it, which keeps the cast valid.
        if (modelClass.isAssignableFrom(ContactFormViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ContactFormViewModel(
                ContactDataSourceImpl(repo, params),
                ProfileProspectAddressRepository(addressRepo, params)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
