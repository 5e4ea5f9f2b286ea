/*
 * Declares the contract behind TortaRexRepository: a set of suspend operations, each taking a
 * single request body object and returning a nullable response. Most responses are
 * GetRecruitBaseResponse wrapping a payload type. The core, custom, notes, head shot, recruit note
 * and skill evaluation calls return their own response types instead. The interface holds no state
 * and declares no call order, so any operation may be invoked alone from a coroutine.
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
 * Every operation is a suspend function, so implementations may suspend for I/O, and callers need
 * a coroutine or another suspend function. Every return type is nullable, so each caller must
 * handle a null result; what null signals is left to the implementation, and TortaRexRepository
 * passes it through unchanged. Payload types come from the zentezo, coach, foundation network and
 * recruiting model packages, so this interface depends on all of them.
 */
interface TortaRexDataSource {

    /**
     * Core reads take GetTortaRexCoreRequestBody and return GetTortaRexCoreResponse directly, not
     * inside GetRecruitBaseResponse. saveTortaRexCore instead returns
     * TortaRexModels.ProfileDataModel through the wrapper, so the read and the save have different
     * result shapes, and code that loads and then saves the core record must handle both.
     */
    suspend fun getTortaRexCore(
        postBody: GetTortaRexCoreRequestBody,
    ): GetTortaRexCoreResponse?

    /**
     * Phone/email, custom fields, notes, audits, logs and histories all take the same
     * GetTortaRexCustomRequestBody. Changing that type's fields changes the request sent by
     * all six.
     */
    suspend fun getTortaRexPhoneEmail(
        postBody: GetTortaRexCustomRequestBody,
    ): GetRecruitBaseResponse<PhoneEmailEntity>?

    suspend fun getTortaRexCustom(
        postBody: GetTortaRexCustomRequestBody,
    ): GetTortaRexCustomResponse?

    suspend fun getTortaRexNotes(
        postBody: GetTortaRexCustomRequestBody,
    ): GetRecruitNotesResponse?

    suspend fun getTortaRexAudits(
        postBody: GetTortaRexCustomRequestBody,
    ): GetRecruitBaseResponse<List<RecruitAuditEntity>>?

    suspend fun getTortaRexLogs(
        postBody: GetTortaRexCustomRequestBody,
    ): GetRecruitBaseResponse<RecruitLogEntity>?

    suspend fun getTortaRexHistories(
        postBody: GetTortaRexCustomRequestBody,
    ): GetRecruitBaseResponse<List<RecruitHistoryEntity>>?

    suspend fun saveTortaRexCore(
        postBody: SaveTortaRexCoreRequestBody,
    ): GetRecruitBaseResponse<TortaRexModels.ProfileDataModel>?

    suspend fun saveTortaRexCustom(
        postBody: SaveTortaRexCustomRequestBody,
    ): GetRecruitBaseResponse<CustomInfoModels.CustomInfoTabs>?

    suspend fun getSchoolPage(
        postBody: GetSchoolPageRequestBody,
    ): GetRecruitBaseResponse<SchoolsModels.SchoolsDataModel>?

    suspend fun getHomeAddressInfo(
        postBody: GetHomeAddressRequestBody,
    ): GetRecruitBaseResponse<BaseModels.ResponseAddressInfoItemModel>?

    suspend fun saveHomeAddressInfo(
        postBody: SaveHomeAddressRequestBody,
    ): GetRecruitBaseResponse<Long>?

    suspend fun getStates(
        postBody: GetStatesRequestBody
    ): GetRecruitBaseResponse<List<BaseModels.SelectItemModel>>?

    suspend fun uploadHeadShot(postBody: UploadHeadShotRequestBody): UploadHeadShotResponse?
    suspend fun saveRecruitNote(postBody: SaveRecruitNoteRequestBody): SaveRecruitNoteResponse?
    suspend fun getTortaRexSkillEvaluations(
        postBody: GetTortaRexSkillEvaluationsRequestBody
    ): GetSkillEvaluationsResponse?

    suspend fun applyMyJFTab(postBody: GetMyJFLayoutRequestBody): GetRecruitBaseResponse<Any>?
}
