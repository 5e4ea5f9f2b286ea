/*
 * Fetches home address data and state lists through ProfileInformation and caches the results, so
 * the getters can read the selected country and state.
 */
package jumpforward.feature.tortarex.ui.information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.domain.business.ProfileInformation
import jumpforward.foundation.network.data.BaseModels

class HomeAddressViewModel constructor(
    private val profileInfo: ProfileInformation
) : ViewModel() {

    val originCountry: String?
        get() {
            // Gives the first country flagged as selected, or null until an address has loaded.
            return originHomeAddress?.countries?.firstOrNull { it.selected }?.description
        }

    val originState: String?
        get() {
            return originHomeAddress?.states?.firstOrNull { it.selected }?.description
        }

    var countryId: Int? = null
    var addressId: Int? = null
    var originHomeAddress: BaseModels.ResponseAddressInfoItemModel? = null
    var states: List<BaseModels.SelectItemModel>? = null
    var homeAddressInfo: BaseModels.AddressInfoItemModel? = null

    /**
     * The fields are cached only once the LiveData has an observer and the fetch returns; states
     * is taken from the address response.
     */
    fun getHomeAddress(jfDataId: Long, addressId: Int? = null) = liveData {
        val response = profileInfo.getHomeAddressInfo(jfDataId, addressId)
        originHomeAddress = response.second
        states = response.second?.states
        emit(response)
    }

    fun getStates(countryId: Int) = liveData {
        val response = profileInfo.getStates(countryId)
        // Replaces states but not originHomeAddress, so originState still reads from the loaded
        // address.
        states = response.second
        emit(response)
    }

}
