/*
 * Adds a required QueryHSInfo flag to the session, sport and recruit fields.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexCoreRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
    val QueryHSInfo: Boolean
)
