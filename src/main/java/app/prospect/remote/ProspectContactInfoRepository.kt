/*
 * Reads and updates a prospect's contact info through ContactInfoDataSource. Both suspend methods
 * pass the request body through and return the response untouched.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexContactInfoRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectContactInfoRequestBody

class ProspectContactInfoRepository internal constructor(
    private val dataSource: ContactInfoDataSource
) {

    suspend fun getProspectContactInfo(request: GetTortaRexContactInfoRequestBody): GetRecruitBaseResponse<RecruitContactInfoEntity>? {
        return dataSource.getRecruitContactInfo(request)
    }

    /**
     * The update is sent as a profile modification on the data source and yields a Boolean
     * payload.
     */
    suspend fun updateProspectContactInfo(request: UpdateProspectContactInfoRequestBody): GetRecruitBaseResponse<Boolean>? {
        return dataSource.modifyRecruitProfile(request)
    }
}
