/*
 * Wraps PhoneCallService for one recruit: every request carries the session key and recruit id
 * from TortaRexParams, and each call returns a success flag paired with a result. Call history is
 * turned into display rows by mapHistoryEntries, which relabels each entry's direction and
 * rewrites its timestamp through formatDate, so the two date formatters are shared by every list
 * request.
 */
package prospect.profile

import java.text.SimpleDateFormat
import java.util.Locale

import app.events.LogHistoryFilterData
import app.prospect.remote.PhoneCallService
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailRequestBody
import jumpforward.feature.tortarex.data.entity.GetPhoneCallDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetPhoneCallsRequestBody
import jumpforward.feature.tortarex.data.entity.PhoneCallDetailData
import jumpforward.feature.tortarex.data.entity.PhoneCallHistoryEntity
import jumpforward.feature.tortarex.data.entity.SavePhoneCallRequestBody
import jumpforward.feature.tortarex.ui.tabs.compliance.history.DirectionFilter
import tortarex.model.LogHistoryDisplayData
import tortarex.model.PostalAddress
import tortarex.model.TortaRexParams
import tortarex.model.RowType

class PhoneCallRepositoryImpl(private val repo: PhoneCallService, private val params: TortaRexParams) : PhoneCallRepository {
    /**
     * The pattern has no zone field, so parsed times are read in the device's default time zone;
     * parse stops after the seconds and ignores any trailing fraction or offset.
     */
    private val isoDateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val displayDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    private fun mapHistoryEntries(list: List<PhoneCallHistoryEntity>?): List<LogHistoryDisplayData>? {
        return list?.map { entity ->
            val direction = DirectionFilter.fromValue(entity.Direction)
            // Each row shows the enum constant's name rather than the raw Direction value, and
            // every row is typed RowType.Item.
            return@map LogHistoryDisplayData(entity.CommunicationId, formatDate(entity.DateSent), direction.name, RowType.Item)
        }
    }

    private fun formatDate(s: String?): String? {
        if (s == null) {
            return null
        }
        // Text that does not match the pattern makes parse throw ParseException, which is not
        // caught here and so escapes through mapHistoryEntries and getPhoneCallList.
        val date = isoDateParser.parse(s) ?: return null
        return displayDateFormat.format(date)
    }

    override suspend fun getPhoneCallDetail(callId: Int): Pair<Boolean, GetPhoneCallDetailResponseEntity?> {
        val requestBody = GetPhoneCallDetailRequestBody(
            params.SessionHashKey,
            params.RecruitId,
            params.SportID,
            callId
        )
        val resp = repo.getPhoneCallDetail(requestBody)

        var isSuccess = false
        val data = resp?.Data

        if (resp?.SuccessInfo?.success == true && data != null) {
            isSuccess = true
        }
        return Pair(isSuccess, resp?.Data)
    }

    override suspend fun getPhoneCallList(filter: LogHistoryFilterData): Pair<Boolean, List<LogHistoryDisplayData>?> {
        val req = GetPhoneCallsRequestBody(
            params.SessionHashKey,
            params.RecruitId,
            filter.dateRange.startDate,
            filter.dateRange.endDate,
            filter.type.value,
            filter.direction.value,
        )
        val resp = repo.getPhoneCalls(req)

        var isSuccess = false
        val data = resp?.Data

        if (resp?.SuccessInfo?.success == true && data != null) {
            isSuccess = true
        }

        // Rows are mapped from Data even when the flag is false; a null Data gives a null list and
        // an empty one gives an empty list.
        return Pair(isSuccess, mapHistoryEntries(resp?.Data))
    }


    override suspend fun savePhoneCall(data: PostalAddress): Pair<Boolean, String?> {
        // A missing position is sent as 0; the other address fields pass through unchanged.
        val requestData = PhoneCallDetailData(
            data.name,
            data.phone,
            data.address,
            data.email,
            data.city,
            data.notes,
            data.state,
            data.postalCode,
            data.country,
            data.region,
            data.position ?: 0
        )
        val requestBody = SavePhoneCallRequestBody(params.SessionHashKey, params.RecruitId, requestData)
        val resp = repo.savePhoneCall(requestBody)

        // Saving counts only when the service reports success and Data is exactly true; the
        // service's message is returned either way.
        val isSuccess = resp?.SuccessInfo?.success == true && resp?.Data == true

        return Pair(isSuccess, resp?.SuccessInfo?.message)
    }
}
