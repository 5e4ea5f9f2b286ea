/*
 * Fetches a single email, lists an email history and saves an email through the remote email
 * service, building each request from the shared params. Email history entries are turned into
 * display rows. Each row's main text is the send date converted to month/day/year, and its major
 * text is the name of the direction filter. Every public method returns a pair of a success flag
 * and the data or server message.
 */
package prospect.profile

import app.prospect.remote.EmailService
import app.events.LogHistoryFilterData
import jumpforward.feature.tortarex.data.entity.EmailHistoryEntity
import jumpforward.feature.tortarex.data.entity.GetEmailRequestBody
import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEmailsRequestBody
import jumpforward.feature.tortarex.data.entity.SaveEmailRequestBody
import jumpforward.feature.tortarex.ui.tabs.compliance.history.DirectionFilter
import tortarex.model.LogHistoryDisplayData
import tortarex.model.TortaRexParams
import tortarex.model.RowType
import tortarex.model.SummaryRow
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implementation of [EmailRepository] that delegates to the remote [EmailService].
 * It builds request bodies using params and current summary data and returns success flags and data.
 */
class EmailRepositoryImpl(
    private val repo: EmailService,
    private val params: TortaRexParams
) : EmailRepository {

    /**
     * Parses server timestamps that use a literal T separator with no zone, which
     * displayDateFormat then shortens to month/day/year.
     */
    private val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val displayDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    private fun toHistoryItems(list: List<EmailHistoryEntity>?): List<LogHistoryDisplayData>? {
        return list?.map { item ->
            val filterDirection = DirectionFilter.fromValue(item.direction.toString())
           LogHistoryDisplayData(
                id = item.communicationId,
                main = formatDate(item.dateSent),
                major = filterDirection.name,
                type = RowType.Item
            )
        }
    }

    /**
     * Null input gives null, while a non-null string that does not match the input pattern makes
     * SimpleDateFormat.parse throw ParseException.
     */
    private fun formatDate(dateString: String?): String? {
        return if(dateString != null){
            inputDateFormat.parse(dateString)?.let {
                displayDateFormat.format(
                    it
                )
            }
        }else{
            null
        }
    }

    override suspend fun getEmail(communicationId: Int): Pair<Boolean, GetEmailResponseEntity?> {
        val request = GetEmailRequestBody(
            SessionHashKey = params.SessionHashKey,
            CommunicationId = communicationId
        )
        val resp = repo.getEmail(request)

        // The response Data is returned even when the flag is false, so callers should check the
        // flag first.
        val success = resp?.SuccessInfo?.success == true && resp.Data != null

        val compose = resp?.Data
        return success to compose
    }

    override suspend fun getEmailList(logHistoryFilterData: LogHistoryFilterData): Pair<Boolean, List<LogHistoryDisplayData>?> {
        val request = GetEmailsRequestBody(

            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId,
            Direction = logHistoryFilterData.direction.value,

            StartDate = logHistoryFilterData.dateRange.startDate,
            EndDate = logHistoryFilterData.dateRange.endDate

        )
        val resp = repo.getEmails(request)

        val success = resp?.SuccessInfo?.success == true && resp.Data != null

        val emailList = resp?.Data

        // Entries are mapped whatever the success flag says, and a null Data gives a null list.
        return success to toHistoryItems(emailList)
    }

    /**
     * SummaryRow fields are reused as email fields: displayOrder is the communication id (0 if
     * null), count is the direction (1 if null), subtitle is the subject, caption is the message
     * and title is the send date, with missing text sent as an empty string.
     */
    override suspend fun saveEmail(summary: SummaryRow): Pair<Boolean, String?> {
        val request = SaveEmailRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            SportId = params.SportID,
            CommunicationId = summary.displayOrder ?: 0,
            Subject = summary.subtitle ?: "",
            Direction = summary.count ?:1,
            Message = summary.caption ?: "",
            DateSent = summary.title ?: ""
        )
        val resp = repo.saveEmail(request)

        val success = resp?.SuccessInfo?.success == true && resp.Data == true

        return success to resp?.SuccessInfo?.message
    }
}
