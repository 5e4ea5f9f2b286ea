/*
 * Loads the phone numbers offered when logging a call or text, for PhoneLogApi. It posts the body
 * through the inherited helper and decodes a nullable envelope whose data is a plain list of
 * strings.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.PhoneLogApi
import jumpforward.feature.tortarex.data.entity.GetPhonesForLogRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse

class PhoneNumberRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), PhoneLogApi {

    override suspend fun getPhonesForLog(requestBody: GetPhonesForLogRequestBody): GetRecruitBaseResponse<List<String>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetPhonesForAddPhoneCallAndText",
            requestBody,
            PhoneNumbersListType()
        )

    /**
     * The token keeps List<String> intact so the numbers arrive as strings.
     */
    class PhoneNumbersListType : TypeToken<GetRecruitBaseResponse<List<String>>>()
}
