/*
 * Holds only session, sport and recruit ids with personal section values, and no institution or
 * year id.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateProspectPersonalInfoRequestBody(
    val SessionHashKey: String,
    val SportId: Int,
    val RecruitId: Long,
    val RecruitPersonalInfoSection: Map<String, Any?>
)
