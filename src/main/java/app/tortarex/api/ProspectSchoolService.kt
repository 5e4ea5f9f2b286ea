/*
 * Sends school-related prospect requests for SchoolApi. Each of the three methods posts its body
 * to a fixed endpoint through the inherited post helper. Each call passes a Gson TypeToken so that
 * the reply is read as a GetRecruitBaseResponse with the right payload type.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.SchoolApi
import jumpforward.feature.tortarex.data.entity.GetTortaRexSchoolRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.GetSchoolListRequestBody
import jumpforward.feature.tortarex.data.entity.RecruitSchoolEntity
import jumpforward.feature.tortarex.data.entity.SchoolEntity
import jumpforward.feature.tortarex.data.entity.UpdateRecruitHighSchoolRequestBody
import com.google.gson.reflect.TypeToken

internal class ProspectSchoolService(
    context: Context?,
    apiHelper: ApiHelper,
) : BaseApiService(context, apiHelper), SchoolApi {
    /**
     * Gson type tokens must be subclasses so that the generic payload type survives erasure. This
     * token describes a reply that wraps a single RecruitSchoolEntity.
     */
    class RecruitSchoolInfoToken : TypeToken<GetRecruitBaseResponse<RecruitSchoolEntity>>()

    /**
     * Describes a reply whose payload is a Boolean.
     */
    class UpdateHighSchoolToken : TypeToken<GetRecruitBaseResponse<Boolean>>()

    /**
     * Keeps the List<SchoolEntity> element type, which a plain class literal would lose.
     */
    class SchoolListToken : TypeToken<GetRecruitBaseResponse<List<SchoolEntity>>>()

    override suspend fun getTortaRexSchool(body: GetTortaRexSchoolRequestBody): GetRecruitBaseResponse<RecruitSchoolEntity>? =
        post(
            "https://mobile.sportsapp.example/Prospect/GetRecruitSchoolInfo",
            body,
            responseType = RecruitSchoolInfoToken(),
        )

    override suspend fun updateRecruitHighSchool(body: UpdateRecruitHighSchoolRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.sportsapp.example/Prospect/UpdateRecruitHighschool",
            body,
            responseType = UpdateHighSchoolToken(),
        )

    override suspend fun getSchoolList(body: GetSchoolListRequestBody): GetRecruitBaseResponse<List<SchoolEntity>>? =
        post(
            "https://mobile.sportsapp.example/Prospect/GetSchoolListForPSAProfile",
            body = body,
            responseType = SchoolListToken(),
        )
}
