package app.viewmodel

import androidx.lifecycle.j0_2
import app.emaillog.BatchLogEmailViewModel
import app.prospect.remote.ProspectBatchEmailRepository
import prospect.profile.OlympicEventsStoreFactoryImpl
import app.base.k0_2

/**
 * Unlike the other factories here, this one takes no TortaRexParams.
 */
class TortaRexAuditFactory(
    private val repo: ProspectBatchEmailRepository
) : j0_2.d_2() {

    override fun <T : k0_2> b(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BatchLogEmailViewModel::class.java)) {
            // A new store is created on each call, and only its getCatalog() result is kept.
            val manager = OlympicEventsStoreFactoryImpl(repo)
            @Suppress("UNCHECKED_CAST")
            return BatchLogEmailViewModel(manager.getCatalog()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
