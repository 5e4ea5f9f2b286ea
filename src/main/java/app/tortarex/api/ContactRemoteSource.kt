/*
 * Talks to the recruiting service about contacts: rule results, a contact list, a single contact
 * and saving one. Each method posts its body to a fixed endpoint through BaseApiService.post, and
 * the method's TypeToken tells Gson which payload to build inside GetRecruitBaseResponse. Calls
 * share no state, and any result may be null.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.ContactApi
import jumpforward.feature.tortarex.data.entity.GetContactRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.GetContactsRequestBody
import jumpforward.feature.tortarex.data.entity.GetContactsResponseEntity
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveContactRequestBody

/**
 * İletişim: Network ve JSON sorumluluğunu üstlenir.
 */
class ContactRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), ContactApi {

    /**
     * The payload is parsed as a single GetContactRuleResultResponseEntity.
     */
    override suspend fun getContactRuleResult(model: GetContactRuleResultRequestBody): GetRecruitBaseResponse<GetContactRuleResultResponseEntity>? {
        val url = "https://mobile.recruiting.example/Prospect/GetContactRuleResult"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<GetContactRuleResultResponseEntity>>() {})
    }

    /**
     * List entries use GetContactsResponseEntity, which differs from the single-contact type in
     * getContact.
     */
    override suspend fun getContacts(model: GetContactsRequestBody): GetRecruitBaseResponse<List<GetContactsResponseEntity>>? {
        val url = "https://mobile.recruiting.example/Prospect/GetContacts"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<List<GetContactsResponseEntity>>>() {})
    }

    /**
     * Only a Boolean comes back, so the saved contact itself is not returned.
     */
    override suspend fun saveContact(model: SaveContactRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/SaveContact"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }

    /**
     * A single contact is parsed as GetContactResponseEntity, so code reading both lists and
     * single contacts handles two entity types.
     */
    override suspend fun getContact(model: GetContactRequestBody): GetRecruitBaseResponse<GetContactResponseEntity>? {
        val url = "https://mobile.recruiting.example/Prospect/GetContact"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<GetContactResponseEntity>>() {})
    }
}
