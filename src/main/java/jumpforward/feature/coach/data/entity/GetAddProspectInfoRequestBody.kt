/*
 * Identifies the session and the sport; unlike GetFilterRequestBody, it takes no filter name.
 */
package jumpforward.feature.coach.data.entity

data class GetAddProspectInfoRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
)
