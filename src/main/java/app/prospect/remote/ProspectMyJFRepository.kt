/*
 * Reads and updates MyJF details through MyJFApi. Each suspend method forwards the request and
 * returns the response as received.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexMyJFRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import jumpforward.feature.tortarex.data.entity.UpdateMyJFRequestBody

class ProspectMyJFRepository internal constructor(
    private val dataSource: MyJFApi
) {

    /**
     * Both the response and its payload may be null, so callers need two null checks.
     */
    suspend fun getMyJF(request: GetTortaRexMyJFRequestBody): GetRecruitBaseResponse<RecruitMyJFDetailEntity?>? {
        return dataSource.getMyJFDetails(request)
    }

    suspend fun updateMyJF(request: UpdateMyJFRequestBody): GetRecruitBaseResponse<Any>? {
        return dataSource.updateMyJFDetail(request)
    }
}
