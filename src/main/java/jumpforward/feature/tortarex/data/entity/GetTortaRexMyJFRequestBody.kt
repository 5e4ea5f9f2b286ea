/*
 * Request body carrying a session hash key, sport ID and recruit ID.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexMyJFRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
)
