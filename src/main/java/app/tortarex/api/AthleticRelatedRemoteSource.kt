/*
 * Reads and updates a prospect's athletic-related info through two posts to fixed endpoints. Each
 * TypeToken fixes the wrapped payload type Gson builds. The context may be null and is passed to
 * BaseApiService unchanged.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.AthleticDataSource
import jumpforward.feature.tortarex.data.entity.GetTortaRexAthleticRelatedRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitAthleticRelatedInfoEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectAthleticRelatedRequestBody

/**
 * AthleticRelated: Network ve JSON sorumluluğunu üstlenir.
 */
class AthleticRelatedRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), AthleticDataSource {

    /**
     * The payload is parsed as a single RecruitAthleticRelatedInfoEntity, not a list.
     */
    override suspend fun getAthleticRelatedInfo(model: GetTortaRexAthleticRelatedRequestBody): GetRecruitBaseResponse<RecruitAthleticRelatedInfoEntity>? {
        val url = "https://mobile.recruiting.example/Prospect/GetAthleticRelatedInfo"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<RecruitAthleticRelatedInfoEntity>>() {})
    }

    /**
     * Posts to the same ModifyRecruitProfile endpoint as
     * WebLinksRemoteSource.updateProspectWebLinks. Only the body type differs, and the reply
     * carries just a Boolean.
     */
    override suspend fun updateAthleticRelatedInfo(model: UpdateProspectAthleticRelatedRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/ModifyRecruitProfile"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }
}
