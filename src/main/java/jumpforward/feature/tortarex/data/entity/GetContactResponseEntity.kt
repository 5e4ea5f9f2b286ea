/*
 * Holds one contact record for a recruit: identifiers, the date, type and evaluation-site codes,
 * location, attending coaches, notes and messages, plus option lists for evaluation site,
 * attending coaches and grade year.
 */
package jumpforward.feature.tortarex.data.entity

/**
 * Every property may be null except ShowRecruitGradYears and Violation, which must always be
 * given.
 */
data class GetContactResponseEntity(
    val InstitutionId: Int?,
    val SportId: Int?,
    val AcademicYearId: Int?,
    val RecruitGuid: String?,
    val Type: Int?,
    val ContactId: Int?,
    val ContactDate: String?,
    val ContactTypeCode: String?,
    val EvalSiteCode: String?,
    val CountryId: Int?,
    val StateId: Int?,
    val City: String?,
    val AttendingCoaches: List<Int>?,
    val PersonsPresent: String?,
    val Notes: String?,
    val HighSchoolContactId: Int?,
    val GradeYear: Int?,
    val ShowRecruitGradYears: Boolean,
    val Violation: Boolean,
    val CoachMessage: String?,
    val SchoolCoachMessage: String?,
    val EvalSiteOptions: List<ValueTextOption>?,
    val AttendingCoachOptions: List<ValueTextOption>?,
    val GradeYearOptions: List<ValueTextOption>?
)
