/*
 * Has the same three fields as GetTortaRexMyJFRequestBody: session key, sport ID and recruit ID.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexWebLinksRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
)
