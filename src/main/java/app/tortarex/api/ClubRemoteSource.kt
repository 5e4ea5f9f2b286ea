/*
 * Deletes or upserts a prospect's club data with one post per call. Both replies wrap only a
 * Boolean, so callers get no updated club record back.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.ClubApi
import jumpforward.feature.tortarex.data.entity.DeleteClubDataRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.UpdateClubDataRequestBody

/**
 * Club: Network ve JSON sorumluluğunu üstlenir.
 */
class ClubRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), ClubApi {

    /**
     * Null and a false payload both reach the caller as they are.
     */
    override suspend fun deleteClubData(model: DeleteClubDataRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/DeleteClubData"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }

    /**
     * A single upsert endpoint serves both insert and update, so this class has no separate create
     * call.
     */
    override suspend fun upsertClubData(model: UpdateClubDataRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/UpsertClubData"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }
}
