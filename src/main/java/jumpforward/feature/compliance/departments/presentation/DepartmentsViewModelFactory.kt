/*
 * Builds DepartmentsViewModel instances for ViewModelProvider, giving each the Interactors passed
 * to this factory, and rejects any other requested class with IllegalArgumentException.
 */
package jumpforward.feature.compliance.departments.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.compliance.departments.interactors.Interactors

class DepartmentsViewModelFactory(private val interactors: Interactors) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches a request for a supertype of DepartmentsViewModel,
            // such as ViewModel itself.
            modelClass.isAssignableFrom(DepartmentsViewModel::class.java) -> DepartmentsViewModel(
                interactors
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
