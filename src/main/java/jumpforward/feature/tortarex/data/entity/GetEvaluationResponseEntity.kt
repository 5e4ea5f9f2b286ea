/*
 * Holds one evaluation response as an immutable data class: ids, dates and codes, coach messages
 * and attendance, location, and option lists next to the matching selected ids.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * No parameter has a default, so every field must be passed when building one. All are nullable
 * except the Boolean flags and SchoolCoachMessage, which can never be null.
 */
data class GetEvaluationResponseEntity(
    val InstitutionId: Int?,
    val SportId: Int?,
    val AcademicYearId: Int?,
    val RecruitGuid: String?,
    val EvalId: Int?,
    val IsShowTournamentList: Boolean,
    val TournamentId: Int?,
    val TournamentTypeId: Int?,
    val StartDate: String?,
    val EndDate: String?,
    val EvaluationTypeTitle: String?,
    val EvalTypeCode: String?,
    val EvalSiteCode: String?,
    val IsScholasticEvent: Boolean,
    val IsInternationalEvaluation: Boolean,
    val Violation: Boolean,
    val CoachMessage: String?,
    val SchoolCoachMessage: String  ,
    val AttendingCoaches: List<String>?,
    val IsShowRecruitingPersonDay: Boolean,
    val RecruitingPersonDayTitle: String?,
    val RecruitingPersonDayCount: Int?,
    val CountryId: Int?,
    val StateId: Int?,
    val City: String?,
    val Notes: String?,
    val HighschoolEvaluationId: Int?,
    val TournamentEvaluationId: Int?,
    val CoachDays: List<CoachDay>?,
    val TournamentOptions: List<TournamentOption>?,
    val TournamentTypeOptions: List<ValueTextOption>?,
    val EvalSiteOptions: List<ValueTextOption>?,
    val EvalTypeOptions: List<ValueTextOption>?,
    val AttendingCoachOptions: List<ValueTextOption>?
)
