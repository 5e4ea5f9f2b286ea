/*
 * Has the same shape as the contact update, but its map holds the recruit's web link section
 * values.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateProspectWebLinksRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RecruitId: Long,
    val InstitutionId: Int,
    val AcademicYearId: Int,
    val RecruitWebLinksSection: Map<String, Any?>
)
