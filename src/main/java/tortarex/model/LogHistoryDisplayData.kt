/*
 * Immutable display row with an optional id and text fields and a required RowType.
 */
package tortarex.model

data class LogHistoryDisplayData(
    val id: Int? = null,
    val main: String? = null,
    val major: String? = null,
    val type: RowType,
)
