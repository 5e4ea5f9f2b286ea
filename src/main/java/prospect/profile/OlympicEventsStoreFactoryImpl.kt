package prospect.profile

import accessors.BindingCatalogProvider
import app.prospect.remote.ProspectBatchEmailRepository
import app.tortarex.SaveBatchEmailUseCase

class OlympicEventsStoreFactoryImpl(
    private val repository: ProspectBatchEmailRepository,
) : BindingCatalogProvider<OlympicEventsStore> {
    /**
     * Each call builds a new store and use case around the same repository.
     */
    override fun getCatalog(): OlympicEventsStore {
        return OlympicEventsStoreImpl(SaveBatchEmailUseCase(repository))
    }
}
