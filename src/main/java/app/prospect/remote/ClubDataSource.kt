/*
 * Declares four suspend club calls for a prospect profile. One read returns a list of club
 * entities. Three writes (delete, accept and set preferred) each answer with only a Boolean inside
 * the shared response wrapper.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexClubRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.QuestionnaireClubRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SetPreferredClubRequestBody

/**
 * The calls of QuestionnaireClubRemoteSource, the remote source of this part of the prospect profile.
 */
interface ClubDataSource {
    /**
     * Delete and accept take the same body type, so one body built for a club can be passed to
     * either call.
     */
    suspend fun deleteQuestionnaireClub(model: QuestionnaireClubRequestBody): GetRecruitBaseResponse<Boolean>?

    suspend fun getClubDetails(model: GetTortaRexClubRequestBody): GetRecruitBaseResponse<List<RecruitClubEntity>>?

    suspend fun acceptQuestionnaireClub(model: QuestionnaireClubRequestBody): GetRecruitBaseResponse<Boolean>?

    suspend fun setPreferredClub(model: SetPreferredClubRequestBody): GetRecruitBaseResponse<Boolean>?
}
