/*
 * Immutable record of one history entry, holding its label, timestamp and summary as strings.
 */
package app.history

data class HistoryItem(
    val label: String,
    val timestamp: String,
    val summary: String
)
