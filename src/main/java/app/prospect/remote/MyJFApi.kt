package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexMyJFRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import jumpforward.feature.tortarex.data.entity.UpdateMyJFRequestBody

/**
 * The calls of MyJFApiImpl, the remote source of this part of the prospect profile.
 */
interface MyJFApi {
    suspend fun updateMyJFDetail(body: UpdateMyJFRequestBody): GetRecruitBaseResponse<Any>?

    suspend fun getMyJFDetails(body: GetTortaRexMyJFRequestBody): GetRecruitBaseResponse<RecruitMyJFDetailEntity?>?
}
