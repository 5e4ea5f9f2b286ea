package jumpforward.feature.tortarex.domain.business

import jumpforward.feature.tortarex.data.entity.GetTortaRexCustomRequestBody
import jumpforward.feature.tortarex.domain.data.TortaRexLogData
import jumpforward.feature.tortarex.domain.data.TortaRexParams
import jumpforward.feature.tortarex.domain.interactors.GetTortaRexLogs

class ProfileLogsImpl constructor(
    private val getTortaRexLogs: GetTortaRexLogs,
    private val params: TortaRexParams
): ProfileLogs {

    override suspend fun fetchTortaRexLogs(): Pair<Boolean, TortaRexLogData?> {
        val requestBody = GetTortaRexCustomRequestBody(
            params.sessionHashKey,
            params.sportID,
            params.recruitId
        )
        val res = getTortaRexLogs(requestBody)
        // Success needs a response, a true success flag and non-null data. Data is still mapped
        // when the flag is false, so callers must check the Boolean, not just the second value.
        return Pair(
            (res != null && res.successInfo?.isSuccess == true && res.data != null),
            res?.data?.let {
                TortaRexLogData(
                    it.contactsLogged,
                    it.evaluationsLogged,
                    it.recruitingPeriod,
                    it.midYearTransferWarning
                )
            }
        )
    }

}
