package app.viewmodel

import androidx.lifecycle.j0_2
import app.contactform.TortaRexViewModel
import app.prospect.remote.ProspectWebLinksService
import prospect.profile.ProspectWebLinks
import tortarex.model.TortaRexParams
import app.base.k0_2

class TortaRexDocumentFactory(
    private val repo: ProspectWebLinksService,
    private val params: TortaRexParams
) : j0_2.d_2() {

    /**
     * Serves the contactform TortaRexViewModel or its supertypes; other classes throw.
     */
    override fun <T : k0_2> b(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TortaRexViewModel::class.java)) {
            // A new web-links source is built per instance from the stored repository and params.
            val manager = ProspectWebLinks(repo, params)
            @Suppress("UNCHECKED_CAST")
            return TortaRexViewModel(manager) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
