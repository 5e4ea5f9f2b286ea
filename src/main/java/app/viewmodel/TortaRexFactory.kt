/*
 * Supplies a FolderCreateViewModel over a ProspectDocumentManager built from the context,
 * documents repository and params; any other requested class throws.
 */
package app.viewmodel

import addfile.FolderCreateViewModel
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.prospect.remote.ProspectDocumentsRepository
import prospect.profile.ProspectDocumentManager
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class TortaRexFactory(
    private val context: Context,
    private val repo: ProspectDocumentsRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for FolderCreateViewModel or its supertypes.
        if (modelClass.isAssignableFrom(FolderCreateViewModel::class.java)) {
            // The Context given to the factory is passed to the manager unchanged, once per create
            // call.
            val manager = ProspectDocumentManager(context, repo, params)
            @Suppress("UNCHECKED_CAST")
            return FolderCreateViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
