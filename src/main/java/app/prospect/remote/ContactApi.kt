/*
 * Declares four suspend calls for in-person contacts: fetch one contact, fetch a contact's rule
 * result, fetch a list of contacts, and save one. Each answer comes inside the shared
 * GetRecruitBaseResponse wrapper.
 */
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
 * The in-person contact calls (written from its implementer, ContactRemoteSource, and its caller,
 * ContactService). A null result means no answer came back.
 */
interface ContactApi {
    /**
     * Each call takes its own request body type, so the inputs of a call are set by fields on that
     * body, not by method arguments.
     */
    suspend fun getContact(model: GetContactRequestBody): GetRecruitBaseResponse<GetContactResponseEntity>?

    suspend fun getContactRuleResult(model: GetContactRuleResultRequestBody): GetRecruitBaseResponse<GetContactRuleResultResponseEntity>?

    suspend fun getContacts(model: GetContactsRequestBody): GetRecruitBaseResponse<List<GetContactsResponseEntity>>?

    suspend fun saveContact(model: SaveContactRequestBody): GetRecruitBaseResponse<Boolean>?
}
