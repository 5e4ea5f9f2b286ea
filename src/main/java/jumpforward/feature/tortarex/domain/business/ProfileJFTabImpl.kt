package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import jumpforward.feature.tortarex.data.repository.TortaRexRepository
import jumpforward.feature.tortarex.domain.data.TortaRexParams

class ProfileJFTabImpl constructor(
    private val repo: TortaRexRepository,
    private val params: TortaRexParams
): ProfileJFTab {

    override suspend fun applyMyJFLayout(): Pair<Boolean, String> {
        val requestBody = GetMyJFLayoutRequestBody(params.sessionHashKey, params.sportID)

        // A missing response or success block yields (false, ""). A null message becomes "", so
        // the message is never null.
        return repo.applyMyJFTab(requestBody)?.successInfo?.let {
            Pair(it.isSuccess, it.message ?: "")
        } ?: Pair(false, "")
    }

}
