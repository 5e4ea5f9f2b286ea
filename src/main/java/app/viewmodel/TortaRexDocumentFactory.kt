/*
 * Builds the contactform TortaRexViewModel around a ProspectWebLinks manager made from the web
 * links service and params.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.contactform.TortaRexViewModel
import app.prospect.remote.ProspectWebLinksService
import prospect.profile.ProspectWebLinks
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class TortaRexDocumentFactory(
    private val repo: ProspectWebLinksService,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Serves the contactform TortaRexViewModel or its supertypes; other classes throw.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TortaRexViewModel::class.java)) {
            // A new ProspectWebLinks is made on each create call, and the factory holds only the
            // service and params, so view models it produces share no manager.
            val manager = ProspectWebLinks(repo, params)
            @Suppress("UNCHECKED_CAST")
            return TortaRexViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
