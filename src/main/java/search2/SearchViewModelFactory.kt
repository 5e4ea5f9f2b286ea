/*
 * Supplies SearchSchoolViewModel to ViewModelProvider, backed by the school search source that
 * UiStateFactory builds from the workflow repository; any other requested class throws
 * IllegalArgumentException.
 */
package search2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.provider.UiStateFactory
import workflow.data.WorkflowRepository

class SearchViewModelFactory(private val repo: WorkflowRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SearchSchoolViewModel::class.java))
            return SearchSchoolViewModel(UiStateFactory(repo).getDataSource()) as T

        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
