/*
 * Supplies ViewModelProvider with RosterViewModel instances built around the given Interactors.
 */
package departments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.interactor.Interactors

class RosterViewModelFactory(private val interactors: Interactors) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when the requested class is RosterViewModel or one of its supertypes, such as
        // ViewModel; any other class falls through to the exception.
        if (modelClass.isAssignableFrom(RosterViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RosterViewModel(interactors) as T

        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
