package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetProspectAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.ProspectAddressEntity
import jumpforward.foundation.network.data.BaseModels

/**
 * The address calls (written from its implementer, AddressRemoteSource, and its caller,
 * ProspectAddressRepository). A null result means no answer came back.
 */
interface AddressApi {
    suspend fun getProspectAddress(model: GetProspectAddressRequestBody): GetRecruitBaseResponse<ProspectAddressEntity>?

    suspend fun getStates(model: GetStatesRequestBody): GetRecruitBaseResponse<List<BaseModels.FilterOption>>?

    suspend fun getHomeAddress(model: GetHomeAddressRequestBody): GetRecruitBaseResponse<BaseModels.AddressData>?
}
