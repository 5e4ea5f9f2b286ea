/*
 * Groups a recruit's school, previous schools, recruiting coach options, members and school notes,
 * where only Members and SchoolNotes are non-null.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitSchoolEntity(
    val School: School?,
    val PreviusSchools: List<PreviousSchool>?,
    val RecruitingCoachId: Int?,
    val RecruitingCoaches: List<ValueTextOption>?,
    val Members: List<Member>,
    val SchoolNotes: List<SchoolNote>
)
