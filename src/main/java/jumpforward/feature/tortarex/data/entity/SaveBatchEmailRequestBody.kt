/*
 * Request payload for saving a batch email by subject and message, with selected and excluded ID
 * lists.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveBatchEmailRequestBody(
    val SessionHashKey : String,
    val SportId: Int,
    val SelectedIDs: List<Int>,
    val ExcludedIDs: List<Int>,
    val DateSent: String,
    val Direction: Int,
    val Subject: String,
    val Message: String
)
