/*
 * Confirms the profile by requesting the session's layout for the configured sport and reducing
 * the reply to a success flag and message.
 */
package prospect.profile

import app.prospect.remote.TortaRexService
import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import tortarex.model.TortaRexParams

class MyLayoutSummaryUseCase(
    private val repo: TortaRexService, private val params: TortaRexParams
) : ConfirmationRepository {

    override suspend fun confirmProfile(): Pair<Boolean?, String> {
        val response = repo.getMyJFLayout(
            GetMyJFLayoutRequestBody(
                params.SessionHashKey, params.SportID
            )
        )
        val successInfo = response?.SuccessInfo
        // A null response or SuccessInfo yields false with an empty message.
        val isSuccess = if (successInfo != null) successInfo.success else false
        val message = successInfo?.message ?: ""
        return isSuccess to message
    }
}
