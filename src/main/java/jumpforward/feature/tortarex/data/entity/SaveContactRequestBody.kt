/*
 * Request payload for saving a contact, wrapping SaveContactRequestData with recruit, institution
 * and sport.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveContactRequestBody(
    val SessionHashKey : String,
    val InstitutionId: Int,
    val RecruitId: Long,
    val SportId: Int,
    val Data: SaveContactRequestData
)
