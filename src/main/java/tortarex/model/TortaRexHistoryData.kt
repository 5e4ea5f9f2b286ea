package tortarex.model

/**
 * Holds a history entry's date-time, operator and summary as nullable strings, none with a
 * default.
 */
data class TortaRexHistoryData(
    val dateTime: String?,
    val operator: String?,
    val summary: String?
)
