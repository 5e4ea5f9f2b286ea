package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.base.BaseViewModel
import app.base.ViewModelStoreOwner

/**
 * Process-wide singleton. withProspect must run before get, or reading the lateinit factory
 * throws.
 */
object ViewModelHolder : ViewModelStoreOwner {
    private var store = ViewModelStore()
    override val viewModelStore: ViewModelStore
        get() = store
    lateinit var viewModelFactory: ProspectViewModelFactory
    operator fun <T : BaseViewModel> get(modelClass: Class<T>): T {
        return ViewModelProvider(this,viewModelFactory).get(modelClass)
    }
    /**
     * Swaps the factory and starts a fresh store, so instances are built again by the new factory.
     */
    fun withProspect(prospectId:Long,tortaRex: accessors.BindingCatalog): ViewModelHolder {
        viewModelFactory = ProspectViewModelFactory(prospectId,tortaRex)
        store = ViewModelStore()
        return this
    }
}
