/*
 * Checks a recruit's password and fetches sibling information through RecruitSiblingsService, with
 * the session hash key and recruit id taken from TortaRexParams. Each method returns a pair of a
 * success flag and an optional text.
 */
package prospect.profile

import app.prospect.remote.RecruitSiblingsService
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsRequestBody
import jumpforward.feature.tortarex.data.entity.UpdateRecruitSiblingsRequestBody
import tortarex.model.TortaRexParams

class RecruitSiblingsPresenter(
    private val repo: RecruitSiblingsService,
    private val params: TortaRexParams
) : PasswordRepository {
    override suspend fun verifyPassword(password: String?): Pair<Boolean, String?> {
        val resp = repo.updateRecruitSiblings(
            UpdateRecruitSiblingsRequestBody(
                params.SessionHashKey,
                params.RecruitId,
                password
            )
        )
        // Success needs a non-null response, a success flag of true and Data equal to true. The
        // message is returned even on failure, so the caller can show why it failed.
        return Pair((
                resp != null
                        && resp.SuccessInfo?.success == true
                        && resp.Data == true), resp?.SuccessInfo?.message
        )
    }

    override suspend fun resetPassword(): Pair<Boolean, String?> {
        val resp = repo.getRecruitSiblings(
            GetRecruitSiblingsRequestBody(
                params.SessionHashKey,
                params.RecruitId,
            )
        )
        // Here Data only has to be non-null. The second element is its SiblingInfo text, not a
        // status message.
        return Pair((
                resp != null
                        && resp.SuccessInfo?.success == true
                        && resp.Data != null), resp?.Data?.SiblingInfo
        )
    }
}
