package jumpforward.feature.dordetra.framework.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Holds the one AssignTicketsViewModel that the assign-tickets screens (events, guests, transfer)
 * share, until its store is cleared.
 */
object AssignTicketsViewModelStore : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore by lazy { ViewModelStore() }

    val viewModel: AssignTicketsViewModel
        get() = ViewModelProvider(this).get(AssignTicketsViewModel::class.java)
}
