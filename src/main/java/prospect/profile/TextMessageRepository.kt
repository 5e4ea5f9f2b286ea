/*
 * Backs a recruit's text-message log through the remote text service. It saves a new text built
 * from ItemDetails, fetches one message's detail by communication id, and lists texts filtered by
 * direction and date range. The listing step maps the list into LogHistoryDisplayData rows and
 * reformats the ISO timestamps as US dates. Each call reports success only when the server flag is
 * true and the expected data is present.
 */
package prospect.profile

import app.events.LogHistoryFilterData
import app.prospect.remote.TextService
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.tortarex.data.entity.GetTextDetailRequestBody
import jumpforward.feature.tortarex.data.entity.GetTextDetailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetTextsRequestBody
import jumpforward.feature.tortarex.data.entity.SaveTextRequestBody
import jumpforward.feature.tortarex.data.entity.TextHistoryEntity
import jumpforward.feature.tortarex.ui.tabs.compliance.history.DirectionFilter
import tortarex.model.ItemDetails
import tortarex.model.LogHistoryDisplayData
import tortarex.model.TortaRexParams
import tortarex.model.RowType

class TextMessageRepository(
    private val repository: TextService,
    private val params: TortaRexParams
):ProspectRemoteSource {
    /**
     * These two format instances are shared by every call on this repository.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val usDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
    /**
     * Each row takes its id from communicationId, its main text from the sent date, and its major
     * text from the name of the DirectionFilter matched by the direction's string form.
     */
    private fun mapTextHistory(list: List<TextHistoryEntity>?): List<LogHistoryDisplayData>? {
        return list?.map {
            LogHistoryDisplayData(
                id = it.communicationId.toInt(),
                main = formatDate(it.dateSent),
                major = DirectionFilter.fromValue(it.direction.toString()).name,
                type = RowType.Item
            )
        }

    }
    /**
     * Parses the leading "yyyy-MM-ddTHH:mm:ss" part and rewrites it as "MM/dd/yyyy", dropping the
     * time. Text after the seconds is ignored by this parse. A null input gives null, and a string
     * that does not match the pattern makes parse throw ParseException.
     */
    private fun formatDate(isoDateString: String?): String? {
        return isoDateString?.let {
            val date = isoDateFormat.parse(it)
             date?.let {
                 usDateFormat.format(it)
             }
        }
    }
    override suspend fun submitProspectInfo(item: ItemDetails): Pair<Boolean, String?> {
        val sessionHashKey = params.SessionHashKey
        val recruitId = params.RecruitId
        // The arguments are positional, so their order must match the SaveTextRequestBody
        // constructor. A null item code is sent as 0.
        val requestBody = SaveTextRequestBody(
            sessionHashKey,
            recruitId,
            item.label,
            item.code?.toInt() ?: 0 ,
            item.category,
            item.description,
            item.detail,
            item.note,
            item.priority
        )
        val response = repository.saveText(requestBody)
        // A save counts as successful only when the server flag is true and Data is exactly true.
        return Pair(
            response?.SuccessInfo?.success == true && response.Data == true,
            response?.SuccessInfo?.message
        )
    }

    override suspend fun fetchTextDetail(id: Int): Pair<Boolean, GetTextDetailResponseEntity?> {
        val requestBody = GetTextDetailRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            SportId = params.SportID,
            CommunicationId = id
        )
        val response = repository.getTextDetail(requestBody)
         // A true flag with null Data is still reported as failure.
         return Pair(
            response?.SuccessInfo?.success == true && response.Data != null,
            response?.Data
        )
    }

    override suspend fun fetchRecruitItems(filter: LogHistoryFilterData
    ): Pair<Boolean, List<LogHistoryDisplayData>?> {
        // The direction value and the filter's start and end dates are passed through unchanged.
        // The sport id is not included in this request.
        val response = repository.getTexts(
            GetTextsRequestBody(
                params.SessionHashKey,
                params.RecruitId,
                filter.direction.value,
                filter.dateRange.startDate,
                filter.dateRange.endDate
            )
        )
        // Returns null rows when Data is null, and an empty list when the server returns no texts.
        val items = mapTextHistory(response?.Data)
         return Pair(
            response?.SuccessInfo?.success == true && response.Data != null,
            items
        )
    }
}
