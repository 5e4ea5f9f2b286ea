/*
 * Holds one evaluation's details, including institution, year, tournament, date range, type and
 * site codes, location, notes, coach days and attending coaches; evalId is the only field that
 * can't be null.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveEvaluationRequestData(
    val institutionId: Int?,
    val academicYearId: Int?,
    val evalId: Int,
    val tournamentId: Int?,
    val startDate: String?,
    val endDate: String?,
    val evalTypeCode: String?,
    val evalSiteCode: String?,
    val isScholasticEvent: Boolean?,
    val isInternationalEvaluation: Boolean?,
    val countryId: String?,
    val stateId: String?,
    val city: String?,
    val notes: String?,
    val coachDays: List<CoachDay>?,
    val attendingCoaches: List<String>?,
)
