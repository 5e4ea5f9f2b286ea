/*
 * Searches clubs by posting a SearchClubRequestBody and parsing the reply as a list of
 * RecruitClubEntity.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.ClubSearchApi
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SearchClubRequestBody

/**
 * ClubSearch: Network ve JSON sorumluluğunu üstlenir.
 */
class ClubSearchRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), ClubSearchApi {

    /**
     * The list is parsed into the same entity type that
     * QuestionnaireClubRemoteSource.getClubDetails returns.
     */
    override suspend fun searchClubs(model: SearchClubRequestBody): GetRecruitBaseResponse<List<RecruitClubEntity>>? {
        val url = "https://mobile.recruiting.example/Prospect/SearchClubData"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<List<RecruitClubEntity>>>() {})
    }
}
