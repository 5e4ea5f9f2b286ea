package app.preference.listener

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.FlowBuilder
import jumpforward.feature.tortarex.data.entity.KeyValueData
import prospect.profile.HomeAddressRepository

class CountryViewModel (private val profileCountryState: HomeAddressRepository): BaseViewModel() {
    /**
     * Like searchClubs, this emits a single repository result through FlowBuilder.
     */
    fun searchCountries(): LiveData<Pair<Boolean, List<KeyValueData>>> {
        return FlowBuilder.build {
            emit(profileCountryState.getAddressKeyValues())
        }
    }

    /**
     * The name is passed through unchanged, including null, to the repository's getStateId.
     */
    fun findCountryId(countryName: String?): Int? {
        return profileCountryState.getStateId(countryName)
    }
}
