/*
 * Reads and updates a prospect's web links through two posts to fixed endpoints, with TypeTokens
 * that fix the reply payload Gson builds.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.WebLinksApi
import jumpforward.feature.tortarex.data.entity.GetTortaRexWebLinksRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectWebLinksRequestBody

/**
 * WebLinks: Network ve JSON sorumluluğunu üstlenir.
 */
class WebLinksRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), WebLinksApi {

    /**
     * Posts to the same ModifyRecruitProfile endpoint as
     * AthleticRelatedRemoteSource.updateAthleticRelatedInfo. Only the body type differs.
     */
    override suspend fun updateProspectWebLinks(model: UpdateProspectWebLinksRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/ModifyRecruitProfile"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }

    /**
     * The links come back parsed as RecruitFieldsEntity rather than a links-specific entity.
     */
    override suspend fun getTortaRexWebLinks(model: GetTortaRexWebLinksRequestBody): GetRecruitBaseResponse<RecruitFieldsEntity>? {
        val url = "https://mobile.recruiting.example/Prospect/GetRecruitWebLinks"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<RecruitFieldsEntity>>() {})
    }
}
