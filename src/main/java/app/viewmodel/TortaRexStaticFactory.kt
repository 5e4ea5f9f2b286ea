package app.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.profile.list.TortaRexViewModel
import androidx.lifecycle.ViewModel

/**
 * This factory has no dependencies. Each request for TortaRexViewModel or a supertype
 * returns a new instance.
 */
class TortaRexStaticFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TortaRexViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TortaRexViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
