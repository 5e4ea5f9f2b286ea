/*
 * Manages the clubs attached to a prospect's questionnaire: it lists club details, accepts or
 * deletes a questionnaire club and sets the preferred club. Each method posts its body to a fixed
 * endpoint, and its TypeToken fixes the reply payload. Delete and accept take the same
 * QuestionnaireClubRequestBody, so the method called alone decides the action.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.ClubDataSource
import jumpforward.feature.tortarex.data.entity.GetTortaRexClubRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.QuestionnaireClubRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitClubEntity
import jumpforward.feature.tortarex.data.entity.SetPreferredClubRequestBody

/**
 * QuestionnaireClub: Network ve JSON sorumluluğunu üstlenir.
 */
class QuestionnaireClubRemoteSource(context: Context?, apiHelper: ApiHelper) : 
    BaseApiService(context, apiHelper), ClubDataSource {

    /**
     * The same body type as acceptQuestionnaireClub goes to the delete endpoint, and the reply
     * holds only a Boolean.
     */
    override suspend fun deleteQuestionnaireClub(model: QuestionnaireClubRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/DeleteQuestionnaireClub"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }

    /**
     * Returns a list of RecruitClubEntity, the same entity type that
     * ClubSearchRemoteSource.searchClubs yields.
     */
    override suspend fun getClubDetails(model: GetTortaRexClubRequestBody): GetRecruitBaseResponse<List<RecruitClubEntity>>? {
        val url = "https://mobile.recruiting.example/Prospect/GetRecruitClubDetails"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<List<RecruitClubEntity>>>() {})
    }

    /**
     * The reply holds only a Boolean. Null and false both reach the caller unchanged.
     */
    override suspend fun acceptQuestionnaireClub(model: QuestionnaireClubRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/AcceptQuestionnaireClub"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }

    /**
     * The body type differs from the questionnaire calls, and the reply is a Boolean.
     */
    override suspend fun setPreferredClub(model: SetPreferredClubRequestBody): GetRecruitBaseResponse<Boolean>? {
        val url = "https://mobile.recruiting.example/Prospect/SetPreferredClubData"
        return post(url, model, object : TypeToken<GetRecruitBaseResponse<Boolean>>() {})
    }
}
