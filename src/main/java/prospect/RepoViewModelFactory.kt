/*
 * Builds a ProspectFilterViewModel from a ClubRepository for ViewModelProvider. It ignores the
 * requested modelClass, so the unchecked cast fits only that class.
 */
package prospect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coach.prospects.ClubRepository

class RepoViewModelFactory(private val repo: ClubRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProspectFilterViewModel(repo) as T
    }

}
