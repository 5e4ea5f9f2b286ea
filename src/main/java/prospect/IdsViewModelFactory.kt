/*
 * Builds an AddProspectInfoViewModel from a ProspectDataSource and two optional ids, both null by
 * default.
 */
package prospect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.coach.prospects.ProspectDataSource

class IdsViewModelFactory(
    private val repo: ProspectDataSource,
    private val endpoint: Int? = null,
    private val customid: Int? = null
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass, so the unchecked cast fits only a request for AddProspectInfoViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddProspectInfoViewModel(repo, endpoint, customid) as T
    }
}
