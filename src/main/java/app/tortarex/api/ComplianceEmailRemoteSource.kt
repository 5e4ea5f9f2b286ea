/*
 * Reads, lists and saves a prospect's compliance emails. Each method posts its body to its own
 * fixed endpoint, and its TypeToken sets the payload type Gson builds: one email entity, a list of
 * history entries, or a Boolean for the save. No state is kept between calls, so they can run in
 * any order.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.EmailApi
import jumpforward.feature.tortarex.data.entity.EmailHistoryEntity
import jumpforward.feature.tortarex.data.entity.GetEmailRequestBody
import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEmailsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveEmailRequestBody

/**
 * İletişim: Network ve JSON sorumluluğunu üstlenir.
 */
class ComplianceEmailRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), EmailApi {

    /**
     * Fetches a single email, parsed as GetEmailResponseEntity.
     */
    override suspend fun getEmail(model: GetEmailRequestBody): GetRecruitBaseResponse<GetEmailResponseEntity>? {
        val url = "https://mobile.recruiting.example/Prospect/GetRecruitComplianceEmailByComId"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<GetEmailResponseEntity>>() {})
    }

    /**
     * The upsert endpoint handles both new and edited emails, and the reply holds only a Boolean.
     */
    override suspend fun saveEmail(model: SaveEmailRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/UpsertRecruitComplianceEmail"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }

    /**
     * The list entries are EmailHistoryEntity, a different type from the single-email reply of
     * getEmail.
     */
    override suspend fun getEmails(model: GetEmailsRequestBody): GetRecruitBaseResponse<List<EmailHistoryEntity>>? {
        val url = "https://mobile.recruiting.example/Prospect/GetRecruitComplianceEmails"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<List<EmailHistoryEntity>>>() {})
    }
}
