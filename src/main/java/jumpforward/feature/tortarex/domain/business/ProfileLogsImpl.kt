/*
 * Fetches the logged contacts and evaluations for the recruit identified by params through the
 * GetTortaRexLogs interactor. It then copies the response data into a TortaRexLogData.
 */
package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import tortarex.model.TortaRexLogData
import tortarex.model.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexLogs

class ProfileLogsImpl constructor(
    private val getTortaRexLogs: GetTortaRexLogs,
    private val params: TortaRexParams
): ProfileLogs {

    override suspend fun fetchTortaRexLogs(): Pair<Boolean, TortaRexLogData?> {
        val requestBody = GetTortaRexCustomRequestBody(
            params.SessionHashKey,
            params.SportID,
            params.RecruitId
        )
        val res = getTortaRexLogs(requestBody)
        // The flag and the payload are worked out separately. A response that carries Data but has
        // isSuccess false gives (false, data), so the payload can be non-null while the flag is
        // false.
        return Pair(
            (res != null && res.SuccessInfo?.isSuccess == true && res.Data != null),
            res?.Data?.let {
                TortaRexLogData(
                    it.ContactsLogged,
                    it.EvaluationsLogged,
                    it.RecruitingPeriod,
                    it.MidYearTransferWarning
                )
            }
        )
    }

}
