package app.viewmodel

import addfile.UploadManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.prospect.remote.ProspectDocumentsRepository
import prospect.profile.ProspectDocumentManager
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class TortaRexEmptyFactory(
    private val context: Context,
    private val repo: ProspectDocumentsRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Only UploadManager or a supertype of it is served; other classes throw.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UploadManager::class.java)) {
            // This is the same manager type as TortaRexFactory builds, but a separate
            // instance, so the two view models share no manager.
            val manager = ProspectDocumentManager(context, repo, params)
            @Suppress("UNCHECKED_CAST")
            return UploadManager(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
