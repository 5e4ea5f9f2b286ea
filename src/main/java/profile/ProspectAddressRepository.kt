/*
 * Implements HomeAddressRepository over a remote address service. Each call builds a request body
 * from the injected params, waits for the remote call, and returns a pair of a success flag and
 * the payload. getAddressKeyValues caches the state options it loads, and getStateId searches that
 * cache. getStateId therefore returns null until getAddressKeyValues has received data.
 */
package profile

import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetProspectAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.KeyValueData
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity
import jumpforward.foundation.network.data.BaseModels
import tortarex.model.AddressType
import tortarex.model.TortaRexParams
import session.SessionStore
import prospect.profile.HomeAddressRepository

class ProspectAddressRepository(
    private val repository: app.prospect.remote.ProspectAddressRepository,
    private val params: TortaRexParams,
) : HomeAddressRepository {

    /**
     * Written only by getAddressKeyValues. A response without data leaves the previous list in
     * place.
     */
    private var cachedStates: List<BaseModels.FilterOption>? = null

    // Looks the name up among the states last loaded by getAddressKeyValues.
    override fun getStateId(name: String?): Int? {
        // Matches on each option's key and returns its value as an Int, or null if nothing
        // matches.
        return cachedStates?.find { it.key == name }?.value?.toInt()
    }

    override suspend fun getHomeAddressInfo(stateId: Long, cityId: Int?): Pair<Boolean, BaseModels.AddressData?> {
        val response = repository.getHomeAddress(
            GetHomeAddressRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                JFDataId = stateId,
                AID = cityId,
            ),
        )
        // A null response counts as failure. The payload can still be null when this is true.
        val success = response?.isSuccess() ?: false
        return success to response?.Data
    }

    override suspend fun getProspectAddress(): Pair<Boolean, ProspectAddressEntity?> {
        // The session's user id is sent as InstitutionId.
        val userId = SessionStore.instance.getUserId()
        val response = repository.getProspectAddress(
            GetProspectAddressRequestBody(
                SessionHashKey = params.SessionHashKey,
                RecruitId = params.RecruitId,
                SportId = params.SportID,
                InstitutionId = userId,
                AddressType = AddressType.Home.code,
            ),
        )
        val success = response?.isSuccess() ?: false
        return success to response?.Data
    }

    override suspend fun getAddressKeyValues(): Pair<Boolean, List<KeyValueData>?> {
        val response = repository.getStates(
            GetStatesRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                CountryID = 1,
            ),
        )
        // also runs before map, so the cache holds the raw options rather than the mapped
        // KeyValueData.
        val data = response?.Data?.also {
            cachedStates = it
        }?.map { KeyValueData(it.key, it.value) }
        // Success needs both the service flag and non-null data.
        return (response?.SuccessInfo?.success == true && data != null) to data
    }

    override suspend fun getAddressInfo(): Pair<Boolean, BaseModels.AddressData?> {
        val response = repository.getHomeAddress(
            GetHomeAddressRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                JFDataId = 0,
            ),
        )
        return (response?.SuccessInfo?.success == true && response?.Data != null) to response?.Data
    }

    override suspend fun getDropdownOptions(countryId: Int): Pair<Boolean, List<BaseModels.FilterOption>?> {
        val response = repository.getStates(
            GetStatesRequestBody(
                SessionHashKey = params.SessionHashKey,
                SportID = params.SportID,
                CountryID = countryId,
            ),
        )
        // Does not update cachedStates, so getStateId cannot see these options.
        return (response?.SuccessInfo?.success == true && response?.Data != null) to response?.Data
    }
}
