/*
 * Sends school reads and the high-school update to SchoolApi, returning each nullable wrapped
 * result as is; the class keeps no state beyond the source.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetTortaRexSchoolRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetSchoolListRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitSchoolEntity
import jumpforward.feature.tortarex.data.entity.SchoolEntity
import jumpforward.feature.tortarex.data.entity.UpdateRecruitHighSchoolRequestBody

/**
 * Pass-through to SchoolApi with no mapping, caching or error handling.
 */
class SchoolService(private val source: SchoolApi) {

    /* School */
    suspend fun getTortaRexSchool(body: GetTortaRexSchoolRequestBody): GetRecruitBaseResponse<RecruitSchoolEntity>? =
        source.getTortaRexSchool(body)

    /**
     * List read yields SchoolEntity items, a type separate from the RecruitSchoolEntity of
     * getTortaRexSchool.
     */
    suspend fun getSchoolList(body: GetSchoolListRequestBody): GetRecruitBaseResponse<List<SchoolEntity>>? =
        source.getSchoolList(body)

    /**
     * Update body is UpdateRecruitHighSchoolRequestBody; the result carries only a Boolean.
     */
    suspend fun updateRecruitHighSchool(body: UpdateRecruitHighSchoolRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.updateRecruitHighSchool(body)
}
