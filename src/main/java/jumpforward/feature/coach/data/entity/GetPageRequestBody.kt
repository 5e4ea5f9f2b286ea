/*
 * Request body for a session and sport; Page defaults to 1.
 */
package jumpforward.feature.coach.data.entity

data class GetPageRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val Page: Int = 1
)
