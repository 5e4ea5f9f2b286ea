/*
 * Hands out a FilterViewModel built on the given repository, whatever class is requested.
 */
package app.solrerio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ixlevex.repository.FilterRepository

class FilterViewModelFactory(private val repo:FilterRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FilterViewModel(repo) as T
    }
}
