/*
 * Builds FileUploadViewModel instances for a ViewModelProvider, each with a
 * ProspectDocumentManager made from the given context, repository and params.
 */
package app.viewmodel

import addfile.FileUploadViewModel
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.prospect.remote.ProspectDocumentsRepository
import prospect.profile.ProspectDocumentManager
import tortarex.model.TortaRexParams

class SignInViewModelFactory(
    private val context: Context,
    private val repo: ProspectDocumentsRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FileUploadViewModel::class.java)) {
            return FileUploadViewModel(ProspectDocumentManager(context, repo, params)) as T
        }
        // A requested class that FileUploadViewModel can't be assigned to throws instead of being
        // created.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
