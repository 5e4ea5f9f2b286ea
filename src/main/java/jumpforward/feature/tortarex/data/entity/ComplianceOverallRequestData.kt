/*
 * Bundles the sport, recruit and academic-year ids into one immutable value.
 */
package jumpforward.feature.tortarex.data.entity

data class ComplianceOverallRequestData(
    val SportID: Int,
    val RecruitId: Long,
    val AcademicYearId: Int
)
