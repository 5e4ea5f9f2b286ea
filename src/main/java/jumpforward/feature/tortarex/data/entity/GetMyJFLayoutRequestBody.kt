/*
 * Request payload pairing the session hash key with a sport id for layout.
 */
package jumpforward.feature.tortarex.data.entity

data class GetMyJFLayoutRequestBody(
    val SessionHashKey: String,
    val SportId: Int
)
