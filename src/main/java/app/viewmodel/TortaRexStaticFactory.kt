package app.viewmodel

import androidx.lifecycle.j0_2
import app.profile.list.TortaRexViewModel
import app.base.k0_2

/**
 * This factory has no dependencies. Each request for TortaRexViewModel or a supertype
 * returns a new instance.
 */
class TortaRexStaticFactory : j0_2.d_2() {

    override fun <T : k0_2> b(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TortaRexViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TortaRexViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
