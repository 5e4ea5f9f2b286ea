package app.viewmodel

import androidx.lifecycle.j0_2
import app.events.LogContactTab
import app.prospect.remote.ContactService
import prospect.profile.ContactDataSourceImpl
import tortarex.model.TortaRexParams
import app.base.k0_2

class TortaRexFieldFactory(
    private val repo: ContactService,
    private val params: TortaRexParams
) : j0_2.d_2() {

    /**
     * Serves LogContactTab or its supertypes only; other classes throw.
     */
    override fun <T : k0_2> b(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LogContactTab::class.java)) {
            // The recruit id is converted with toInt() at creation time and passed alongside the
            // data source.
            val manager = ContactDataSourceImpl(repo, params)
            @Suppress("UNCHECKED_CAST")
            return LogContactTab(manager, params.recruitId.toInt()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
