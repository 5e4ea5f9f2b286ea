package dordetra.viewmodel

import androidx.lifecycle.j0_2
import app.dordetra.data.EventDetailsApi
import app.base.k0_2

class TicketFilterViewModelFactory(
    private val repo: EventDetailsApi
) : j0_2.d_2() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : k0_2> b(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of TicketFilterViewModel; unrelated classes
        // throw here instead of failing later.
        if (modelClass.isAssignableFrom(TicketFilterViewModel::class.java)) {
            return TicketFilterViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
