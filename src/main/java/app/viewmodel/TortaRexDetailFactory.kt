/*
 * Supplies a ClubSearchViewModel driven by a ClubSearchInteractor built from the club search
 * repository and params; any other requested class throws.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.preference.listener.ClubSearchViewModel
import app.prospect.remote.ProspectClubSearchRepository
import prospect.profile.ClubSearchInteractor
import tortarex.model.TortaRexParams
import androidx.lifecycle.ViewModel

class TortaRexDetailFactory(
    private val repo: ProspectClubSearchRepository,
    private val params: TortaRexParams
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when modelClass is ClubSearchViewModel or a supertype of it, and the unchecked
        // cast relies on that.
        if (modelClass.isAssignableFrom(ClubSearchViewModel::class.java)) {
            val presenter = ClubSearchInteractor(repo, params)
            @Suppress("UNCHECKED_CAST")
            return ClubSearchViewModel(presenter) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
