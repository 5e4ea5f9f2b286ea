/*
 * Forwards a home-address request body to TortaRexRepository and returns its response as is,
 * adding no mapping, caching or error handling.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.foundation.network.data.BaseModels

class GetHomeAddressInfo(
    private val repo: TortaRexRepository
) {
    /**
     * Suspends until the repository call finishes; a null result is passed straight back to the
     * caller.
     */
    suspend operator fun invoke(postBody: GetHomeAddressRequestBody): GetRecruitBaseResponse<BaseModels.ResponseAddressInfoItemModel>? {
        return repo.getHomeAddressInfo(postBody)
    }
}
