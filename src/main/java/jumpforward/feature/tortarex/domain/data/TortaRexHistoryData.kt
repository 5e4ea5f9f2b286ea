/*
 * Holds a history entry; summaries maps keys to text and is empty by default.
 */
package jumpforward.feature.tortarex.domain.data

data class TortaRexHistoryData(
    val title: String = "",
    val createdDate: Long = 0L,
    val summaries: Map<String,String> = emptyMap()
)
