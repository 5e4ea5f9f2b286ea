/*
 * Bundles session key, institution, academic year, sport and Long recruit identifiers with a
 * non-null rule-result data payload.
 */
package jumpforward.feature.tortarex.data.entity

data class GetContactRuleResultRequestBody(
    val SessionHashKey: String,
    val InstitutionId: Int,
    val AcademicYearId: Int,
    val SportId: Int,
    val RecruitId: Long,
    val Data: GetContactRuleResultRequestData
)
