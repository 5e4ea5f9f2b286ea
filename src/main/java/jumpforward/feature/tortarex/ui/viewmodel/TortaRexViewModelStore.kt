/*
 * Singleton owner of one lazily created ViewModelStore for the tortaRex screens. It hands out view
 * models built by the factory that init installs.
 */
package jumpforward.feature.tortarex.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import jumpforward.feature.tortarex.domain.TortaRex

object TortaRexViewModelStore : ViewModelStoreOwner {

    fun init(recruitId: Long, tortaRex: TortaRex): TortaRexViewModelStore {
        viewModelFactory = TortaRexViewModelFactory(
            recruitId = recruitId,
            tortaRex = tortaRex
        )
        return this
    }

    private val tortaRexViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    override val viewModelStore: ViewModelStore
        get() = tortaRexViewModelStore

    lateinit var viewModelFactory: TortaRexViewModelFactory

    /**
     * Call init first, since reading the lateinit factory earlier throws. A class already held in
     * the store is returned as is, without consulting the factory again.
     */
    fun <T : ViewModel> getViewModel(clazz: Class<T>): T {
        return ViewModelProvider(this, viewModelFactory).get(clazz)
    }
}
