/*
 * Forwards one request to PhoneLogApi and returns its wrapped list of strings, or null, unchanged;
 * exceptions propagate.
 */
package app.prospect.remote

import jumpforward.feature.tortarex.data.entity.GetPhonesForLogRequestBody
import jumpforward.feature.tortarex.data.entity.GetRecruitBaseResponse

class PhoneLogService(private val source: PhoneLogApi) {

    /* PhoneLog */
    suspend fun getPhonesForLog(body: GetPhonesForLogRequestBody): GetRecruitBaseResponse<List<String>>? =
        source.getPhonesForLog(body)
}
