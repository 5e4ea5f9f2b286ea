/*
 * Holds a session key, a recruit id and a club id that may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class SetPreferredClubRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val clubId: Int?
)
