/*
 * Holds a document's label, timestamp and key-value summary pairs, empty by default.
 */
package addfile

data class DocumentItem(
    val label: String,
    val timestamp: String,
    val summaryList: List<Pair<String, String>> = emptyList()
)
