/*
 * Creates the filter view models for a ViewModelProvider, pairing each with a new network helper
 * and the stored context.
 */
package tv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import network.CoachFilterApi
import network.DepartmentsNetworkHelper
import network.GameNetworkHelper
import network.RosterNetworkHelper

class ViewModelFactory(context: Context) : ViewModelProvider.Factory {

    val context: Context

    init {
        this.context = context
    }

    /**
     * Branches are tested top-down with isAssignableFrom, so a request for a shared supertype such
     * as ViewModel gets the first match, a RosterAthletesFilterViewModel. Unmatched classes throw
     * IllegalArgumentException, and the casts to T are unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(RosterAthletesFilterViewModel::class.java) -> {
                RosterAthletesFilterViewModel(context, RosterNetworkHelper()) as T
            }

            modelClass.isAssignableFrom(CoachFilterPresenter::class.java) -> {
                CoachFilterPresenter(context, CoachFilterApi()) as T
            }
            modelClass.isAssignableFrom(StaffFilterPresenter::class.java) -> {
                StaffFilterPresenter(context, GameNetworkHelper()) as T
            }

            modelClass.isAssignableFrom(DepartmentsFilterViewModel::class.java) -> {
                DepartmentsFilterViewModel(context, DepartmentsNetworkHelper()) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
