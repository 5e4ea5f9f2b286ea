/*
 * Request body whose JSON keys follow the property names, since none of them carry SerializedName.
 */
package jumpforward.feature.dordetra.domain.models

data class GetTransferUserListRequestBody(
    val SessionHashKey: String,
    val UserId: Long,
    val SportID: Long,
    val SportEventId: Long
)
