/*
 * Holds a session key and a recruit id, plus a MyJFModel map from string keys to values of any
 * type.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateMyJFRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val MyJFModel: Map<String, Any>
)
