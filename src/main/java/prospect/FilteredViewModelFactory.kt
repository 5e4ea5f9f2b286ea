/*
 * Builds a ProspectViewModel for ViewModelProvider from a ProspectRepository and three fixed
 * arguments.
 */
package prospect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coach.prospects.ProspectRepository

class FilteredViewModelFactory(
    private val repo: ProspectRepository,
    private val endpoint: Int?,
    private val customid: Int?,
    private val typetest: Boolean
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass, so the unchecked cast to T holds only when ProspectViewModel is
     * requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProspectViewModel(repo, endpoint, customid, typetest) as T
    }
}
