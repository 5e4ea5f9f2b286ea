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
 * Thin pass-through over ContactApi: every call returns the source's result unchanged, with
 * no caching, retry or catch, so any exception the source throws reaches the caller.
 */
class ContactService(private val source: ContactApi) {

    /* Contact */
    suspend fun getContact(body: GetContactRequestBody): GetRecruitBaseResponse<GetContactResponseEntity>? =
        source.getContact(body)
    suspend fun getContactRuleResult(body: GetContactRuleResultRequestBody): GetRecruitBaseResponse<GetContactRuleResultResponseEntity>? =
        source.getContactRuleResult(body)
    /**
     * The list is passed on as the source gives it, with no filtering, sorting or de-duplication
     * here.
     */
    suspend fun getContacts(body: GetContactsRequestBody): GetRecruitBaseResponse<List<GetContactsResponseEntity>>? =
        source.getContacts(body)
    suspend fun saveContact(body: SaveContactRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.saveContact(body)
}
