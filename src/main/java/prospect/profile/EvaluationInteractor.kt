/*
 * Wraps the evaluation service calls for one recruit. Each method builds a request from the
 * session key, recruit and sport in params, plus SessionStore values where needed, awaits the
 * service and returns a success flag with the payload. The evaluation list is flattened into
 * display rows of section headers, items and dividers, with contact dates reformatted through the
 * two shared date formats. The save and rule-check calls read the same CoachSchedule fields in the
 * same way.
 */
package prospect.profile

import app.prospect.remote.EvaluationService
import session.SessionStore
import java.text.SimpleDateFormat
import java.util.Locale
import jumpforward.feature.tortarex.data.entity.GetEvaluationRequestBody
import jumpforward.feature.tortarex.data.entity.GetEvaluationResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultRequestBody
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultRequestData
import jumpforward.feature.tortarex.data.entity.GetEvaluationRuleResultResponseEntity
import jumpforward.feature.tortarex.data.entity.GetEvaluationsRequestBody
import jumpforward.feature.tortarex.data.entity.GetEvaluationsResponseEntity
import jumpforward.feature.tortarex.data.entity.GetTournamentRequestBody
import jumpforward.feature.tortarex.data.entity.GetTournamentResponseEntity
import jumpforward.feature.tortarex.data.entity.SaveEvaluationRequestBody
import jumpforward.feature.tortarex.data.entity.SaveEvaluationRequestData
import tortarex.model.CoachSchedule
import tortarex.model.LogHistoryDisplayData
import tortarex.model.TortaRexParams
import tortarex.model.RowType

/**
 * Every call returns a success flag with the payload. The flag is true only when
 * successInfo.success is true and the data is present.
 */
class EvaluationInteractor(private val repository: EvaluationService, private val params: TortaRexParams): EvaluationRepository {

    /**
     * Reused for every contact date. Parsing expects the date-time form in the pattern, and the
     * output keeps only month, day and year, dropping the time.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val usDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)

    override suspend fun getEvaluationList(): Pair<Boolean, List<LogHistoryDisplayData>> {
        val request = GetEvaluationsRequestBody(params.SessionHashKey, params.RecruitId)
        val response = repository.getEvaluations(request)
        // An empty Data list still counts as success, while a null response gives false and an
        // empty row list.
        val success = response?.SuccessInfo?.success == true && response.Data != null
        return success to buildEvaluationItems(response?.Data)
    }

    /**
     * Build flat list of [LogHistoryDisplayData] for the evaluation section headers and items.
     */
    private fun buildEvaluationItems(list: List<GetEvaluationsResponseEntity>?): List<LogHistoryDisplayData> {
        val items = mutableListOf<LogHistoryDisplayData>()
        // Entries are walked last to first, and each yields a header, one row per contact, then a
        // divider. For example, entries A with no contacts and B with two give: B header, two
        // items, divider, A header, divider. A null list gives no rows.
        list?.reversed()?.forEach { evalEntry ->
            items.add(LogHistoryDisplayData(main = evalEntry.Description, type = RowType.SectionHeader))
            // A null contact list still emits the header and the divider for that entry.
            evalEntry.EvaluationContacts?.forEach { contact ->
                items.add(
                    LogHistoryDisplayData(
                        id = contact.RecruitEvaluationId,
                        main = formatDateRange(contact.DateStarted, contact.DateEnded),
                        major = contact.LocationCity,
                        type = RowType.Item
                    )
                )
            }
            items.add(LogHistoryDisplayData(type = RowType.Divider))
        }
        return items
    }

    /**
     * Format an ISO date string to a US short date.
     * @param dateString The ISO date string to format.
     * @return The formatted date string, or null if there is no date.
     */
    private fun formatDate(dateString: String?): String? {
        if (dateString == null) return null
        // A string that does not begin with the ISO pattern makes parse throw ParseException
        // instead of returning null.
        val date = isoDateFormat.parse(dateString) ?: return null
        return usDateFormat.format(date)
    }

    /**
     * Format a date range from two ISO date strings.
     * @param start The start date string.
     * @param end The end date string.
     * @return The formatted date range string or null if either date is missing or empty.
     */
    private fun formatDateRange(start: String?, end: String?): String? {
        val startFormatted = formatDate(start)
        val endFormatted = formatDate(end)
        // Both ends must format to non-empty text. The leading line break starts the range on its
        // own line, followed by the start date, a dash and the end date, each as month/day/year.
        return if (!startFormatted.isNullOrEmpty() && !endFormatted.isNullOrEmpty()) {
            "\r\n$startFormatted - $endFormatted"
        } else null
    }

    /**
     * Retrieves tournament details for a specified tournament ID.
     * @return A pair where the first element indicates success, and the second is the returned tournament.
     */
    override suspend fun getTournament(recruitTournamentId: Int): Pair<Boolean, GetTournamentResponseEntity?> {
        val request = GetTournamentRequestBody(params.SessionHashKey, recruitTournamentId)
        val response = repository.getTournament(request)
        // Same rule as the list call: a null response or null Data gives false with a null
        // payload.
        val success = response?.SuccessInfo?.success == true && response.Data != null
        return success to response?.Data
    }

    override suspend fun getEvaluationRule(schedule: CoachSchedule): Pair<Boolean, GetEvaluationRuleResultResponseEntity?> {
        // The session user id is sent as institutionId.
        val userId = SessionStore.userId
        // Falls back to 0 when the session has no current info, so the server receives 0 rather
        // than an omitted value.
        val teamId = SessionStore.currentInfo()?.academicYearId ?: 0
        val requestBody = GetEvaluationRuleResultRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            AcademicYearId = teamId,
            Data = GetEvaluationRuleResultRequestData(
                institutionId = userId,
                sportId = params.SportID,
                evalId = schedule.startHour ?: 0,
                tournamentId = schedule.endHour,
                startDate = schedule.description,
                endDate = schedule.code,
                evalTypeCode = schedule.dayName,
                evalSiteCode = schedule.timeLabel,
                isScholasticEvent = schedule.available,
                isInternationalEvaluation = schedule.enabled,
                countryId = schedule.notes,
                stateId = schedule.title,
                city = schedule.subtitle,
                notes = schedule.sessionType,
                coachDays = schedule.coachDays,
                attendingCoaches = schedule.days
            )
        )

        val response = repository.getEvaluationRuleResult(requestBody)
        val success = response?.SuccessInfo?.success == true && response.Data != null
        return success to response?.Data
    }

    override suspend fun saveEvaluation(schedule: CoachSchedule): Pair<Boolean, String?> {
        val userId = SessionStore.userId
        val teamId = SessionStore.currentInfo()?.academicYearId ?: 0
        val requestBody = SaveEvaluationRequestBody(
            SessionHashKey = params.SessionHashKey,
            RecruitId = params.RecruitId,
            SportID = params.SportID,
            Data = SaveEvaluationRequestData(
                institutionId = userId,
                academicYearId = teamId,
                evalId = schedule.startHour ?: 0,
                tournamentId = schedule.endHour,
                startDate = schedule.description,
                endDate = schedule.code,
                evalTypeCode = schedule.dayName,
                evalSiteCode = schedule.timeLabel,
                isScholasticEvent = schedule.available,
                isInternationalEvaluation = schedule.enabled,
                countryId = schedule.notes,
                stateId = schedule.title,
                city = schedule.subtitle,
                notes = schedule.sessionType,
                coachDays = schedule.coachDays,
                attendingCoaches = schedule.days
            )
        )

        val response = repository.saveEvaluation(requestBody)
        // Success here needs Data to be exactly true, not merely present. The server message is
        // returned whether or not the save succeeded, and is null when the response is null.
        val success = response?.SuccessInfo?.success == true && response.Data == true
        return success to response?.SuccessInfo?.message
    }

    override suspend fun getEvaluation(recruitEvaluationId: Int): Pair<Boolean, GetEvaluationResponseEntity?> {
        // Unlike the evaluation list request, this one also carries the sport id alongside the
        // recruit.
        val request = GetEvaluationRequestBody(
            SessionHashKey = params.SessionHashKey,
            SportID = params.SportID,
            RecruitId = params.RecruitId,
            RecruitEvaluationId = recruitEvaluationId
        )

        val response = repository.getEvaluation(request)
        val success = response?.SuccessInfo?.success == true && response.Data != null
        return success to response?.Data
    }
}
