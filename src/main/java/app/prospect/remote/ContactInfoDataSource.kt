package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexContactInfoRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitContactInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectContactInfoRequestBody

/**
 * The calls of ContactInfoRemoteSource, the remote source of this part of the prospect profile.
 */
interface ContactInfoDataSource {
    suspend fun modifyRecruitProfile(requestBody: UpdateProspectContactInfoRequestBody): GetRecruitBaseResponse<Boolean>?

    suspend fun getRecruitContactInfo(requestBody: GetTortaRexContactInfoRequestBody): GetRecruitBaseResponse<RecruitContactInfoEntity>?
}
