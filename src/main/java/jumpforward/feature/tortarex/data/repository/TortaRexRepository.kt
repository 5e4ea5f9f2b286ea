/*
 * Gives callers a repository object whose methods match the data source's operations one for one,
 * in parameter and return types. The only state is the dataSource reference, fixed at construction
 * and used by every method, so nothing carries over from one call to the next. No call order is
 * required; each method can be used on its own.
 */
package jumpforward.feature.tortarex.data.repository

import jumpforward.feature.coach.api.model.SchoolsModels
import jumpforward.feature.tortarex.data.entity.GetHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.GetMyJFLayoutRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCoreResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomResponse
import jumpforward.feature.tortarex.data.entity.GetTortaRexSkillEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetRecruitNotesResponse
import jumpforward.feature.tortarex.data.entity.GetSchoolPageRequestBody
import jumpforward.feature.tortarex.data.entity.GetSkillEvaluationsResponse
import jumpforward.feature.tortarex.data.entity.GetStatesRequestBody
import jumpforward.feature.tortarex.data.entity.PhoneEmailEntity
import jumpforward.feature.tortarex.data.entity.RecruitAuditEntity
import jumpforward.feature.tortarex.data.entity.RecruitHistoryEntity
import jumpforward.feature.tortarex.data.entity.RecruitLogEntity
import jumpforward.feature.tortarex.data.entity.SaveHomeAddressRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCoreRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTortaRexCustomRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteRequestBody
import jumpforward.feature.tortarex.data.entity.SaveRecruitNoteResponse
import jumpforward.feature.tortarex.data.entity.UploadHeadShotRequestBody
import jumpforward.feature.tortarex.data.entity.UploadHeadShotResponse
import jumpforward.feature.zentezo.api.model.TortaRexModels
import recruiting.models.CustomInfoModels
import jumpforward.foundation.network.data.BaseModels

/**
 * Thin pass-through over TortaRexDataSource. Each method makes exactly one data source call
 * with the same body and returns its result unchanged. It adds no caching, retry or error mapping,
 * so any exception from the data source reaches the caller as is. Two calls with the same body
 * reach the data source twice.
 */
class TortaRexRepository constructor(
    private val dataSource: TortaRexDataSource
) {
    /**
     * Core reads use their own GetTortaRexCoreRequestBody, not the shared body used by the
     * custom-style reads below.
     */
    suspend fun getTortaRexCore(
        postBody: GetTortaRexCoreRequestBody
    ): GetTortaRexCoreResponse? = dataSource.getTortaRexCore(postBody)

    /**
     * This read and the five others taking GetTortaRexCustomRequestBody are separate data
     * source calls. None reuses another's result, even when given the same body.
     */
    suspend fun getTortaRexPhoneEmail(
        postBody: GetTortaRexCustomRequestBody
    ): GetRecruitBaseResponse<PhoneEmailEntity>? = dataSource.getTortaRexPhoneEmail(postBody)

    /**
     * Returns GetTortaRexCustomResponse itself rather than a GetRecruitBaseResponse wrapper like
     * the phone/email read, although both take the same request body type.
     */
    suspend fun getTortaRexCustom(
        postBody: GetTortaRexCustomRequestBody
    ): GetTortaRexCustomResponse? = dataSource.getTortaRexCustom(postBody)

    /**
     * Notes come back as GetRecruitNotesResponse, a separate type from the SaveRecruitNoteResponse
     * returned by saveRecruitNote below.
     */
    suspend fun getTortaRexNotes(
        postBody: GetTortaRexCustomRequestBody
    ): GetRecruitNotesResponse? = dataSource.getTortaRexNotes(postBody)

    /**
     * The payload is List<RecruitAuditEntity> inside GetRecruitBaseResponse, the same
     * wrapper-of-list shape as getTortaRexHistories.
     */
    suspend fun getTortaRexAudits(
        postBody: GetTortaRexCustomRequestBody
    ): GetRecruitBaseResponse<List<RecruitAuditEntity>>? = dataSource.getTortaRexAudits(postBody)

    /**
     * The payload is List<RecruitHistoryEntity>; an empty list and a null response are separate
     * cases the caller must tell apart.
     */
    suspend fun getTortaRexHistories(
        postBody: GetTortaRexCustomRequestBody
    ): GetRecruitBaseResponse<List<RecruitHistoryEntity>>? = dataSource.getTortaRexHistories(postBody)

    /**
     * The payload is a single RecruitLogEntity, not a list like the audit and history reads, even
     * though all three take the same body type.
     */
    suspend fun getTortaRexLogs(
        postBody: GetTortaRexCustomRequestBody
    ): GetRecruitBaseResponse<RecruitLogEntity>? = dataSource.getTortaRexLogs(postBody)

    /**
     * Returns its own UploadHeadShotResponse, not the shared wrapper; the body is handed to the
     * data source with no check or conversion here.
     */
    suspend fun uploadHeadShot(
        postBody: UploadHeadShotRequestBody
    ): UploadHeadShotResponse? = dataSource.uploadHeadShot(postBody)

    /**
     * The repository does not reload notes after saving, so a caller that wants the updated notes
     * must call getTortaRexNotes again.
     */
    suspend fun saveRecruitNote(
        postBody: SaveRecruitNoteRequestBody
    ): SaveRecruitNoteResponse? = dataSource.saveRecruitNote(postBody)

    /**
     * The saved custom data comes back as CustomInfoModels.CustomInfoTabs inside the wrapper, a
     * different type from the GetTortaRexCustomResponse returned by getTortaRexCustom.
     */
    suspend fun saveTortaRexCustom(
        postBody: SaveTortaRexCustomRequestBody
    ): GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>? = dataSource.saveTortaRexCustom(postBody)

    /**
     * The result type comes from the zentezo api package, so a change to
     * TortaRexModels.ProfileDataModel changes this signature both here and in the data source.
     */
    suspend fun saveTortaRexCore(
        postBody: SaveTortaRexCoreRequestBody
    ): GetRecruitBaseResponse<TortaRexModels.ProfileDataModel>? = dataSource.saveTortaRexCore(postBody)

    /**
     * Skill evaluations use their own request body and GetSkillEvaluationsResponse, separate from
     * both the core read and the shared custom-style reads.
     */
    suspend fun getTortaRexSkillEvaluations(
        postBody: GetTortaRexSkillEvaluationsRequestBody
    ): GetSkillEvaluationsResponse? = dataSource.getTortaRexSkillEvaluations(postBody)

    /**
     * The school page payload is SchoolsModels.SchoolsDataModel from the coach api package,
     * wrapped in GetRecruitBaseResponse.
     */
    suspend fun getSchoolPage(
        postBody: GetSchoolPageRequestBody
    ): GetRecruitBaseResponse<SchoolsModels.SchoolsDataModel>? = dataSource.getSchoolPage(postBody)

    /**
     * Reading and saving the home address use separate body types: GetHomeAddressRequestBody here
     * and SaveHomeAddressRequestBody in saveHomeAddressInfo.
     */
    suspend fun getHomeAddressInfo(
        postBody: GetHomeAddressRequestBody
    ): GetRecruitBaseResponse<BaseModels.ResponseAddressInfoItemModel>? = dataSource.getHomeAddressInfo(postBody)

    /**
     * States come back as List<BaseModels.SelectItemModel>; the repository neither sorts nor
     * filters them.
     */
    suspend fun getStates(
        postBody: GetStatesRequestBody
    ): GetRecruitBaseResponse<List<BaseModels.SelectItemModel>>? = dataSource.getStates(postBody)

    /**
     * The save result payload is a bare Long, which this method passes on without conversion.
     */
    suspend fun saveHomeAddressInfo(
        postBody: SaveHomeAddressRequestBody
    ): GetRecruitBaseResponse<Long>? = dataSource.saveHomeAddressInfo(postBody)

    /**
     * The payload type is Any, so the compiler checks nothing about the result's content; callers
     * must test or cast the payload before using it.
     */
    suspend fun applyMyJFTab(
        postBody: GetMyJFLayoutRequestBody
    ): GetRecruitBaseResponse<Any>? = dataSource.applyMyJFTab(postBody)
}
