package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetContactRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactsRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactsResponseEntity
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveContactRequestBody

/**
 * The calls of ContactRemoteSource, the remote source of this part of the prospect profile.
 */
interface ContactApi {
    suspend fun getContactRuleResult(model: GetContactRuleResultRequestBody): GetRecruitBaseResponse<GetContactRuleResultResponseEntity>?

    suspend fun getContacts(model: GetContactsRequestBody): GetRecruitBaseResponse<List<GetContactsResponseEntity>>?

    suspend fun saveContact(model: SaveContactRequestBody): GetRecruitBaseResponse<Boolean>?

    suspend fun getContact(model: GetContactRequestBody): GetRecruitBaseResponse<GetContactResponseEntity>?
}
