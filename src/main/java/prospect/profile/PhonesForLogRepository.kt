/*
 * Builds a phone-log request from the stored session key and the caller's recruit and sport ids,
 * sends it to the phone-log service, and returns a success flag paired with the response's list of
 * strings.
 */
package prospect.profile

import app.prospect.remote.PhoneLogService
import jumpforward.feature.tortarex.data.entity.GetPhonesForLogRequestBody
import tortarex.model.TortaRexParams

class PhonesForLogRepository(
    private val repo: PhoneLogService,
    private val params: TortaRexParams
) : SeasonRepository {
    override suspend fun getSeasonLabels(
        recruitId: Int,
        sport: Int
    ): Pair<Boolean, List<String>?> {
        // Only the session key comes from params. The recruit and sport ids are the caller's
        // arguments.
        val req = GetPhonesForLogRequestBody(params.SessionHashKey, recruitId, sport)
        val resp = repo.getPhonesForLog(req)

        var isSuccess = false
        val data = resp?.Data

        if(resp?.SuccessInfo?.success == true && data!=null ){
            isSuccess  = true
        }

        // A true flag means the list is non-null, but a false flag can still come with a non-null
        // list when the server reports failure alongside data.
        return Pair(isSuccess, resp?.Data)
    }
}
