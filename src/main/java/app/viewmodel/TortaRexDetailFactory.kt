package app.viewmodel

import androidx.lifecycle.j0_2
import app.preference.listener.ClubSearchViewModel
import app.prospect.remote.ProspectClubSearchRepository
import prospect.profile.ClubSearchInteractor
import tortarex.model.TortaRexParams
import app.base.k0_2

class TortaRexDetailFactory(
    private val repo: ProspectClubSearchRepository,
    private val params: TortaRexParams
) : j0_2.d_2() {

    /**
     * Serves ClubSearchViewModel, or any supertype of it; every other class throws.
     */
    override fun <T : k0_2> b(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ClubSearchViewModel::class.java)) {
            // A new interactor is built for each created view model, so none is shared.
            val presenter = ClubSearchInteractor(repo, params)
            @Suppress("UNCHECKED_CAST")
            return ClubSearchViewModel(presenter) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
