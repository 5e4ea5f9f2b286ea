package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitSiblingsResponseEntity
import jumpforward.feature.tortarex.data.entity.UpdateRecruitSiblingsRequestBody

/**
 * Pass-through to SiblingsApi; the update's Boolean and any exception reach the
 * caller as the source produces them.
 */
class RecruitSiblingsService(private val source: SiblingsApi) {

    /* Recruit Siblings */
    suspend fun getRecruitSiblings(body: GetRecruitSiblingsRequestBody): GetRecruitBaseResponse<GetRecruitSiblingsResponseEntity>? =
        source.getRecruitSiblings(body)

    suspend fun updateRecruitSiblings(body: UpdateRecruitSiblingsRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.updateRecruitSiblings(body)
}
