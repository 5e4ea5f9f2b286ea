/*
 * Fetches a prospect's address data through AddressApi: a home address, a prospect address and a
 * list of state options. Each suspend method forwards its request body and returns the data source
 * result unchanged.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetProspectAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity
import jumpforward.foundation.network.data.BaseModels

/**
 * The internal constructor means only code in the same module can create it and supply the
 * AddressApi.
 */
class ProspectAddressRepository internal constructor(
    private val dataSource: AddressApi
) {
    suspend fun getHomeAddress(request: GetHomeAddressRequestBody): GetRecruitBaseResponse<BaseModels.AddressData>? {
        return dataSource.getHomeAddress(request)
    }

    suspend fun getProspectAddress(request: GetProspectAddressRequestBody): GetRecruitBaseResponse<ProspectAddressEntity>? {
        return dataSource.getProspectAddress(request)
    }

    suspend fun getStates(request: GetStatesRequestBody): GetRecruitBaseResponse<List<BaseModels.FilterOption>>? {
        return dataSource.getStates(request)
    }
}
