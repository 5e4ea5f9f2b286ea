/*
 * Reads and writes the recruit phone call log for PhoneCallApi: listing calls, loading one call's
 * detail and saving a call. Each suspend method forwards its request body to the inherited post
 * helper. It passes a TypeToken subclass that spells out the full generic response type and
 * returns whatever nullable envelope the helper produces.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import com.google.gson.reflect.TypeToken
import app.prospect.remote.PhoneCallApi
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailRequestBody
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetPhoneCallsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.PhoneCallHistoryEntity
import jumpforward.feature.tortarex.data.entity.SavePhoneCallRequestBody

class PhoneCallRemoteSource(context: Context?, apiHelper: ApiHelper) :
    BaseApiService(context, apiHelper), PhoneCallApi {

    /**
     * List rows are PhoneCallHistoryEntity while getPhoneCallDetail yields
     * GetPhoneCallDetailResponseEntity, so a row from the list is not the detail object.
     */
    override suspend fun getPhoneCalls(requestBody: GetPhoneCallsRequestBody): GetRecruitBaseResponse<List<PhoneCallHistoryEntity>>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetPhoneCalls",
            requestBody,
            PhoneCallsListType()
        )

    override suspend fun getPhoneCallDetail(requestBody: GetPhoneCallDetailRequestBody): GetRecruitBaseResponse<GetPhoneCallDetailResponseEntity>? =
        post(
            "https://mobile.recruitportal.example/Prospect/GetPhoneCallDetail",
            requestBody,
            PhoneCallDetailType()
        )

    /**
     * The save reports only a Boolean payload; no call record comes back.
     */
    override suspend fun savePhoneCall(requestBody: SavePhoneCallRequestBody): GetRecruitBaseResponse<Boolean>? =
        post(
            "https://mobile.recruitportal.example/Prospect/SavePhoneCall",
            requestBody,
            SavePhoneCallType()
        )

    class PhoneCallsListType :
        TypeToken<GetRecruitBaseResponse<List<PhoneCallHistoryEntity>>>()

    class PhoneCallDetailType :
        TypeToken<GetRecruitBaseResponse<GetPhoneCallDetailResponseEntity>>()

    class SavePhoneCallType : TypeToken<GetRecruitBaseResponse<Boolean>>()
}
