/*
 * Loads a prospect's address, its address details and dropdown options from HomeAddressRepository.
 * Each load uses a liveData builder that stores the response's second component in a field before
 * emitting the whole response. Those public fields are mutable state shared with callers, and the
 * two label getters read result, so they return null until loadAddressDetail has emitted.
 */
package app.prospect.address

import app.address.AddressValueEntity
import app.base.BaseViewModel
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity
import jumpforward.foundation.network.data.BaseModels
import prospect.profile.HomeAddressRepository

class ProspectAddressViewModel (
  private val profileAddress: HomeAddressRepository
) : BaseViewModel() {

  var picker: AddressValueEntity? = null
  var address: ProspectAddressEntity? = null
  var options: List<BaseModels.FilterOption>? = null
  var result: BaseModels.AddressData? = null
  var selectedRegion: BaseModels.AddressDetails? = null
  var countryId: Int? = null
  var regionId: Int? = null
  var cityId: Int? = null
  var stateId: Int? = null
  var addressId: Int? = null
  var addressTypeId: Int? = null

  /**
   * The repository call runs only once the returned LiveData has an active observer, so address is
   * filled in then, not when fetchAddress returns.
   */
  fun fetchAddress() = liveData {
    profileAddress.getProspectAddress()
      .also {
        address = it.second
        this.emit(it)
      }
  }

  fun loadAddressDetail(profileId: Long, id: Int? = null) =
    liveData {
      profileAddress
        .getHomeAddressInfo(profileId, id)
        .also {
          result = it.second
          options = it.second?.secondaryOptions
          this.emit(it)
        }
    }

  fun loadAddressOptions(order: Int) =
    liveData {
      profileAddress
        .getDropdownOptions(order)
        .also {
          // This overwrites the options cached by loadAddressDetail, so whichever load emits last
          // decides the value.
          options = it.second
          this.emit(it)
        }
    }

  fun getSelectedLabel(): String? = this.result?.primaryOptions?.firstOrNull { it.selected }?.label
  fun getSelectedSecondaryLabel(): String? = this.result?.secondaryOptions?.firstOrNull { it.selected }?.label
}
