/*
 * Builds a layout request from the session hash key and sport ID in params, sends it through the
 * repository, and turns the response's success info into a pair of flag and message.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import tortarex.model.TortaRexParams

class ProfileJFTabImpl constructor(
    private val repo: TortaRexRepository,
    private val params: TortaRexParams
): ProfileJFTab {

    override suspend fun applyMyJFLayout(): Pair<Boolean, String> {
        val requestBody = GetMyJFLayoutRequestBody(params.SessionHashKey, params.SportID)

        // A null response or a null SuccessInfo yields (false, ""), and a null message becomes "".
        return repo.applyMyJFTab(requestBody)?.SuccessInfo?.let {
            Pair(it.isSuccess, it.message ?: "")
        } ?: Pair(false, "")
    }

}
