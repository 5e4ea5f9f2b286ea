/*
 * Forwards layout, common, core, custom and skill-evaluation reads, and core and custom saves, to
 * TortaRexApi one call each. Return shapes differ: some are GetRecruitBaseResponse wrappers,
 * others dedicated response classes, and the layout read uses a star-projected wrapper, so callers
 * must know which shape each call gives.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCommonRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetSkillEvaluationsResponse
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import recruit.models.RecruitProfileModels
import recruiting.models.CustomInfoModels

/**
 * Pass-through to TortaRexApi; nothing is mapped, cached or caught here.
 */
class TortaRexService(private val source: TortaRexApi) {

    /* Prospect Profile */
    suspend fun getMyJFLayout(body: GetMyJFLayoutRequestBody): GetRecruitBaseResponse<*>? =
        source.getMyJFLayout(body)

    /**
     * Common read's payload is a list of RecruitAuditEntity inside the wrapper.
     */
    suspend fun getTortaRexCommon(body: GetTortaRexCommonRequestBody): GetRecruitBaseResponse<List<RecruitAuditEntity>>? =
        source.getTortaRexCommon(body)

    /**
     * Core and custom reads return dedicated response classes, not the generic wrapper.
     */
    suspend fun getTortaRexCore(body: GetTortaRexCoreRequestBody): GetTortaRexCoreResponse? =
        source.getTortaRexCore(body)

    suspend fun getTortaRexCustom(body: GetTortaRexCustomRequestBody): GetTortaRexCustomResponse? =
        source.getTortaRexCustom(body)

    /**
     * Skill evaluations come back as GetSkillEvaluationsResponse, unwrapped.
     */
    suspend fun getTortaRexSkillEvaluations(body: GetTortaRexSkillEvaluationsRequestBody): GetSkillEvaluationsResponse? =
        source.getTortaRexSkillEvaluations(body)

    /**
     * Unlike the Boolean saves elsewhere, this save returns a RecruitProfileModels.RecruitProfile
     * in the wrapper.
     */
    suspend fun saveTortaRexCore(body: SaveTortaRexCoreRequestBody): GetRecruitBaseResponse<RecruitProfileModels.RecruitProfile>? =
        source.saveTortaRexCore(body)

    /**
     * Custom save likewise returns CustomInfoModels.CustomInfoTabs rather than a Boolean.
     */
    suspend fun saveTortaRexCustom(body: SaveTortaRexCustomRequestBody): GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>? =
        source.saveTortaRexCustom(body)
}
