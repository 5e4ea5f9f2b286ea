package dordetra.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

object DordeTraViewModelProvider : ViewModelStoreOwner {
    private val store by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = store

    @JvmStatic
    fun init() {
        // Calling this only forces the object to be initialized
    }

    fun provideViewModel(): DordeTraViewModel {
        return ViewModelProvider(this, DordeTraViewModelFactory()).get(DordeTraViewModel::class.java)
    }

    class DordeTraViewModelFactory: ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a DordeTraViewModel, so only request that
            // class here.
            return DordeTraViewModel() as T
        }
    }

}
