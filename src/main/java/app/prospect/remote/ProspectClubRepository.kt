/*
 * Handles a prospect's clubs through ClubDataSource: submitting and saving a club questionnaire,
 * listing clubs and setting a preferred club. Each method is a suspend pass-through that returns
 * the data source response, possibly null, without inspecting it.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexClubRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.QuestionnaireClubRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SetPreferredClubRequestBody

class ProspectClubRepository internal constructor(
    private val dataSource: ClubDataSource
) {

    suspend fun submitClubQuestionnaire(request: QuestionnaireClubRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.acceptQuestionnaireClub(request)
    }

    suspend fun saveClubQuestionnaire(request: QuestionnaireClubRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.deleteQuestionnaireClub(request)
    }

    /**
     * The list comes from getClubDetails, and an empty or null payload is left for the caller to
     * handle.
     */
    suspend fun getClubs(request: GetTortaRexClubRequestBody): GetRecruitBaseResponse<List<RecruitClubEntity>>? {
        return dataSource.getClubDetails(request)
    }

    suspend fun setPreferredClub(request: SetPreferredClubRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.setPreferredClub(request)
    }
}
