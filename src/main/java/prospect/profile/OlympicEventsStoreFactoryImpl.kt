/*
 * Supplies the catalog by wrapping the repository in a new SaveBatchEmailUseCase and
 * BatchEmailSender, building fresh instances on every getCatalog call.
 */
package prospect.profile

import accessors.BindingCatalogProvider
import app.prospect.remote.ProspectBatchEmailRepository
import app.tortarex.SaveBatchEmailUseCase

class OlympicEventsStoreFactoryImpl(
    private val repository: ProspectBatchEmailRepository,
) : BindingCatalogProvider {
    override fun getCatalog(): SportSelectionRepository {
        return BatchEmailSender(SaveBatchEmailUseCase(repository))
    }
}
