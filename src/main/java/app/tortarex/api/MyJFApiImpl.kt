/*
 * Implements MyJFApi with two JSON posts under the Prospect path, one updating and one reading
 * details, both sent through the inherited post.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.MyJFApi
import jumpforward.feature.tortarex.data.entity.GetTortaRexMyJFRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitMyJFDetailEntity
import jumpforward.feature.tortarex.data.entity.UpdateMyJFRequestBody
import com.google.gson.reflect.TypeToken

class MyJFApiImpl(
    context: Context?,
    apiHelper: ApiHelper
) : BaseApiService(context, apiHelper), MyJFApi {
    override suspend fun updateMyJFDetail(body: UpdateMyJFRequestBody): GetRecruitBaseResponse<Any>? {
        // Any as the type argument lets Gson fill that parameter with its own generic values, such
        // as maps, lists, strings or numbers.
        return post(
            "https://mobile.recruitdesk.example/Prospect/UpdateRecruitMyJFDetail",
            body,
            object : TypeToken<GetRecruitBaseResponse<Any>?>() {})
    }

    override suspend fun getMyJFDetails(body: GetTortaRexMyJFRequestBody): GetRecruitBaseResponse<RecruitMyJFDetailEntity?>? {
        // The ? inside the token only shapes the Kotlin return type; Gson parses the same Java
        // type either way.
        return post("https://mobile.recruitdesk.example/Prospect/GetMyJFDetails",
            body,
            object : TypeToken<GetRecruitBaseResponse<RecruitMyJFDetailEntity?>?>() {})
    }
}
