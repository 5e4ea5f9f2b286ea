/*
 * Sends several compliance emails in one post and reads back only a Boolean wrapped in
 * GetRecruitBaseResponse.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.BatchEmailDataSource
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.SaveBatchEmailRequestBody

/**
 * ComplianceEmailBatch: Network ve JSON sorumluluğunu üstlenir.
 */
class ComplianceEmailBatchRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), BatchEmailDataSource {

    /**
     * The bulk endpoint sits under the plural Prospects path, unlike the single-email upsert in
     * ComplianceEmailRemoteSource.
     */
    override suspend fun saveBatchEmails(model: SaveBatchEmailRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospects/AddBulkRecruitComplianceEmail"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }
}
