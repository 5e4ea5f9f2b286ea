/*
 * Sends the custom request body to TortaRexRepository and returns its GetTortaRexCustomResponse
 * unchanged.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomResponse
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexCustom(
    private val repo: TortaRexRepository
) {
    /**
     * The same body type also drives the audit, history, log, note and phone-email reads.
     */
    suspend operator fun invoke(postBody: GetTortaRexCustomRequestBody): GetTortaRexCustomResponse? {
        return repo.getTortaRexCustom(postBody)
    }
}
