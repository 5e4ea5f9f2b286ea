/*
 * Supplies a BatchLogEmailViewModel, which receives the result of the store's getCatalog() rather
 * than the store built from the batch email repository; any other requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.emaillog.BatchLogEmailViewModel
import app.prospect.remote.ProspectBatchEmailRepository
import prospect.profile.OlympicEventsStoreFactoryImpl
import app.base.BaseViewModel

/**
 * Unlike the other factories here, this one takes no TortaRexParams.
 */
class TortaRexAuditFactory(
    private val repo: ProspectBatchEmailRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BatchLogEmailViewModel::class.java)) {
            // The store itself is not passed on; only the value from getCatalog() reaches the view
            // model.
            val manager = OlympicEventsStoreFactoryImpl(repo)
            @Suppress("UNCHECKED_CAST")
            return BatchLogEmailViewModel(manager.getCatalog()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
