/*
 * Creates the document download view model over a ProspectDocumentManager, the only object here
 * that receives the Android Context along with the documents repository and params.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import addfile.DocumentDownloadViewModel
import app.prospect.remote.ProspectDocumentsRepository
import tortarex.model.TortaRexParams
import prospect.profile.ProspectDocumentManager

/**
 * The context is kept for as long as the factory lives and is passed to each manager it builds.
 */
class ContextRepoParamsFactory(
    private val context: Context,
    private val repo: ProspectDocumentsRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : BaseViewModel> create(modelClass: Class<T>): T {
        return when {
            // A supertype of DocumentDownloadViewModel also matches, and each match builds a new
            // manager.
            modelClass.isAssignableFrom(DocumentDownloadViewModel::class.java) ->
                DocumentDownloadViewModel(
                    ProspectDocumentManager(context,repo,params)
                ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
