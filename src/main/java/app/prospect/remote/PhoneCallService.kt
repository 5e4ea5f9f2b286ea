/*
 * Forwards phone call detail, list and save requests to PhoneCallApi and returns each nullable
 * wrapped result without mapping or catching, so source exceptions reach the caller.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailRequestBody
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetPhoneCallsRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse
import jumpforward.feature.tortarex.data.entity.PhoneCallHistoryEntity
import jumpforward.feature.tortarex.data.entity.SavePhoneCallRequestBody

class PhoneCallService(private val source: PhoneCallApi) {

    /* PhoneCall */
    suspend fun getPhoneCallDetail(body: GetPhoneCallDetailRequestBody): GetRecruitBaseResponse<GetPhoneCallDetailResponseEntity>? =
        source.getPhoneCallDetail(body)

    /**
     * History list entries are PhoneCallHistoryEntity, a separate type from the detail response.
     */
    suspend fun getPhoneCalls(body: GetPhoneCallsRequestBody): GetRecruitBaseResponse<List<PhoneCallHistoryEntity>>? =
        source.getPhoneCalls(body)

    /**
     * Save result is only a Boolean inside the wrapper.
     */
    suspend fun savePhoneCall(body: SavePhoneCallRequestBody): GetRecruitBaseResponse<Boolean>? =
        source.savePhoneCall(body)
}
