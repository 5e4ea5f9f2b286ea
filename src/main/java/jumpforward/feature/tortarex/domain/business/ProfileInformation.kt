/*
 * Declares the contract for profile information: read-only properties exposing a custom entity and
 * an information list, a fetch that reports its outcome through a callback, and suspend calls for
 * home address, states, school search and saving custom fields. Each of these calls returns a
 * success flag paired with a payload or message.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.coach.api.model.SchoolsModels.SchoolsDataModel
import jumpforward.feature.tortarex.data.entity.TortaRexCustomEntity
import jumpforward.feature.tortarex.domain.data.TortaRexInformationData
import recruiting.models.CustomInfoModels.CustomFieldValue
import recruiting.models.CustomInfoModels.VerifiedMeasures
import jumpforward.foundation.network.data.BaseModels.AddressInfoItemModel
import jumpforward.foundation.network.data.BaseModels.ResponseAddressInfoItemModel
import jumpforward.foundation.network.data.BaseModels.SelectItemModel

interface ProfileInformation {

    val profileCustom: TortaRexCustomEntity?

    val profileInfoData: ArrayList<TortaRexInformationData>?

    suspend fun fetchTortaRexCustom(callback: (Boolean) -> Unit)

    /**
     * The payload in the pair is nullable, so callers must handle a null model.
     */
    suspend fun getHomeAddressInfo(jfDataId: Long, addressId: Int? = null): Pair<Boolean, ResponseAddressInfoItemModel?>

    /**
     * addressId is a Long here, while getHomeAddressInfo takes an Int.
     */
    suspend fun saveHomeAddressInfo(jfDataId: Long, info: AddressInfoItemModel, addressId:Long? = null): Pair<Boolean, String>

    suspend fun getStates(countryId: Int): Pair<Boolean, List<SelectItemModel>?>

    suspend fun searchSchools(query: String, pageIndex: Int = 0): Pair<Boolean, SchoolsDataModel?>

    suspend fun saveProfileCustom(customData: List<CustomFieldValue>, verifiedData: VerifiedMeasures? = null): Pair<Boolean, String>

}
