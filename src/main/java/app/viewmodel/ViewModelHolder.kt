package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.base.ViewModelStore
import app.base.ViewModelStoreOwner

/**
 * Process-wide singleton. withProspect must run before get, or reading the lateinit factory
 * throws.
 */
object ViewModelHolder : ViewModelStoreOwner {
    private val store by lazy { ViewModelStore() }
    override val viewModelStore: ViewModelStore
        get() = store
    lateinit var viewModelFactory: ProspectViewModelFactory
    operator fun <T : BaseViewModel> get(modelClass: Class<T>): T {
        return ViewModelProvider(this,viewModelFactory).get(modelClass)
    }
    /**
     * Swaps only the factory and keeps the store, so instances created earlier remain in it.
     */
    fun withProspect(prospectId:Long,tortaRex: accessors.BindingCatalog): ViewModelHolder {
        viewModelFactory = ProspectViewModelFactory(prospectId,tortaRex)
        return this
    }
}
