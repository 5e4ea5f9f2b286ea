/*
 * Request data for an evaluation rule check: institutionId, sportId and evalId are required, while
 * the tournament, dates, type and site codes, event flags, location, notes, coach days and
 * attending coaches are all nullable and may be left null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetEvaluationRuleResultRequestData (
    val institutionId: Int,
    val sportId: Int,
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
    val attendingCoaches: List<String>?
)
