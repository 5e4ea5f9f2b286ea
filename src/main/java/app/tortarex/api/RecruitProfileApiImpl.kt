/*
 * Implements PersonalInfoApi with two Prospect-path posts: one sends profile changes to
 * ModifyRecruitProfile, the other reads personal info from GetRecruitProfilePersonalInfo.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.PersonalInfoApi
import jumpforward.feature.tortarex.data.entity.GetTortaRexPersonalInfoRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.RecruitFieldsEntity
import jumpforward.feature.tortarex.data.entity.UpdateProspectPersonalInfoRequestBody
import com.google.gson.reflect.TypeToken

class RecruitProfileApiImpl(
    context: Context?,
    apiHelper: ApiHelper
) : BaseApiService(context, apiHelper), PersonalInfoApi {

    override suspend fun updateProspectPersonalInfo(body: UpdateProspectPersonalInfoRequestBody): GetRecruitBaseResponse<Boolean>? {
        // The wrapper's type argument is Boolean, so Gson reads that parameter as a boolean value.
        return post(
            "https://mobile.recruitdesk.example/Prospect/ModifyRecruitProfile",
            body,
            object : TypeToken<GetRecruitBaseResponse<Boolean>?>() {})
    }

    override suspend fun getTortaRexPersonalInfo(body: GetTortaRexPersonalInfoRequestBody): GetRecruitBaseResponse<RecruitFieldsEntity?>? {
        // The inner ? lets callers receive a null RecruitFieldsEntity when the reply holds JSON
        // null there.
        return post(
            "https://mobile.recruitdesk.example/Prospect/GetRecruitProfilePersonalInfo",
            body,
            object : TypeToken<GetRecruitBaseResponse<RecruitFieldsEntity?>?>() {})
    }
}
