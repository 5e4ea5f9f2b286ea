/*
 * Holds a session key, a recruit id and a sport id, plus a Data map from string keys to values of
 * any type.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateClubDataRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SportId: Int,
    val Data: Map<String, Any>
)
