/*
 * Holds one history row's label, timestamp and key/value summary pairs.
 */
package jumpforward.feature.tortarex.ui.history

data class HistoryItem(
    val label : String,
    val timestamp : String,
    val summaryList : List<Pair<String, String>> = listOf()
)
