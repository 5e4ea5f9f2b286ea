/*
 * Exposes country data from the address repository. searchCountries emits the key-value result
 * once through LiveData, and findCountryId looks up an id directly on the caller's thread.
 */
package app.preference.listener

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.KeyValueData
import prospect.profile.HomeAddressRepository

class CountryViewModel (private val profileCountryState: HomeAddressRepository): BaseViewModel() {
    /**
     * Like searchClubs, this emits a single repository result through liveData.
     */
    fun searchCountries(): LiveData<Pair<Boolean, List<KeyValueData>>> {
        return liveData {
            emit(profileCountryState.getAddressKeyValues())
        }
    }

    fun findCountryId(countryName: String?): Int? {
        // A null name is handed straight to getStateId, so the result for null or unknown names
        // depends on that repository.
        return profileCountryState.getStateId(countryName)
    }
}
