/*
 * Request body pairing a session hash key with recruit and institution IDs.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexFamilyRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val InstitutionId: Int,
)
