package dordetra.viewmodel

import androidx.lifecycle.j0_2
import app.base.k0_2
import app.base.n0_2
import app.base.o0_2

object DordeTraViewModelProvider : o0_2 {
    private val store by lazy { n0_2() }

    override val viewModelStore: n0_2
        get() = store

    @JvmStatic
    fun init() {
        // Calling this only forces the object to be initialized
    }

    fun provideViewModel(): DordeTraViewModel {
        return j0_2(this, DordeTraViewModelFactory()).c(DordeTraViewModel::class.java)
    }

    class DordeTraViewModelFactory: j0_2.c_2 {
        override fun <T: k0_2> b(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a DordeTraViewModel, so only request that
            // class here.
            return DordeTraViewModel() as T
        }
    }

}
