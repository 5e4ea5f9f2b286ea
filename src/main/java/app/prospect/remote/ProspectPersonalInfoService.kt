/*
 * Reads and updates personal info through PersonalInfoApi, returning each nullable wrapped result
 * untouched, with no mapping, caching or error handling in between.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexPersonalInfoRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectPersonalInfoRequestBody

/**
 * Pass-through to PersonalInfoApi with no mapping or error handling.
 */
class ProspectPersonalInfoService(private val source: PersonalInfoApi) {

    /* Prospect Profile Personal Info */
    suspend fun getTortaRexPersonalInfo(body: GetTortaRexPersonalInfoRequestBody): GetRecruitBaseResponse<RecruitFieldsEntity>? =
        source.getTortaRexPersonalInfo(body)

    /**
     * Update reports only a Boolean; the read returns RecruitFieldsEntity, the same type the
     * web-links read returns, so changes to that entity affect both.
     */
    suspend fun updateProspectPersonalInfo(body: UpdateProspectPersonalInfoRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.updateProspectPersonalInfo(body)
}
