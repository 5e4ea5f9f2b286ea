/*
 * Forwards the request body to TortaRexRepository and returns the wrapped phone and email data
 * unchanged.
 */
package jumpforward.feature.tortarex.domain.interactors

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.PhoneEmailEntity
import jumpforward.feature.tortarex.data.repository.TortaRexRepository

class GetTortaRexPhoneEmail(
    private val repo: TortaRexRepository
) {
    /**
     * The wrapper holds one PhoneEmailEntity rather than a list; a null repository result is
     * returned as is.
     */
    suspend operator fun invoke(postBody: GetTortaRexCustomRequestBody): GetRecruitBaseResponse<PhoneEmailEntity>? {
        return repo.getTortaRexPhoneEmail(postBody)
    }
}
