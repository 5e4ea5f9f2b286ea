/*
 * Session key and sport are required, while FilterName defaults to null, so callers may leave it
 * out.
 */
package jumpforward.feature.coach.data.entity

data class GetFilterRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val FilterName: String? = null
)
