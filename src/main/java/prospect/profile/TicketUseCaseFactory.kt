/*
 * Builds a sub-binding on request by wrapping the injected remote address repository and params in
 * the profile package's ProspectAddressRepository, creating a new instance per call.
 */
package prospect.profile

import accessors.SubBindingProvider
import app.prospect.remote.ProspectAddressRepository
import tortarex.model.TortaRexParams
import profile.ProspectAddressRepository as ProfileProspectAddressRepository

class TicketUseCaseFactory (private val repo: ProspectAddressRepository,
                            private val params: TortaRexParams) : SubBindingProvider {
    override fun getSubBindings(): HomeAddressRepository {
        return ProfileProspectAddressRepository(repo, params) }
}
