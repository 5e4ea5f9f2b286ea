/*
 * Builds the filter view model for the requested class, giving each one the factory's context and
 * a new network helper of the matching kind. Branches are tested in order with isAssignableFrom,
 * so a request for a type that several of these classes extend gets the first match in this order.
 * An unknown class is rejected with an exception.
 */
package jumpforward.feature.zentezo.filter.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.zentezo.filter.network.DepartmentsUserFilterNetworkHelper
import jumpforward.feature.zentezo.filter.network.RosterAthletesFilterNetworkHelper
import jumpforward.feature.zentezo.filter.network.RosterCoachesFilterNetworkHelper
import jumpforward.feature.zentezo.filter.network.RosterStaffFilterNetworkHelper

/**
 * The casts to T are unchecked because the branch is chosen at runtime. Each cast fits, since
 * isAssignableFrom has confirmed that the built class is a modelClass.
 */
@Suppress("UNCHECKED_CAST")
class FilterViewModelFactory(val context: Context) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(RosterAthletesFilterViewModel::class.java) -> {
                RosterAthletesFilterViewModel(
                    context,
                    RosterAthletesFilterNetworkHelper()
                ) as T
            }

            modelClass.isAssignableFrom(RosterCoachesFilterViewModel::class.java) -> {
                RosterCoachesFilterViewModel(
                    context,
                    RosterCoachesFilterNetworkHelper()
                ) as T
            }

            modelClass.isAssignableFrom(RosterStaffFilterViewModel::class.java) ->
            {
                RosterStaffFilterViewModel(
                    context,
                    RosterStaffFilterNetworkHelper()
                ) as T
            }

            modelClass.isAssignableFrom(DepartmentsUserFilterViewModel::class.java) ->
            {
                DepartmentsUserFilterViewModel(
                    context,
                    DepartmentsUserFilterNetworkHelper()
                ) as T
            }

            else -> {
                // Any other class fails at creation time instead of returning null.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
