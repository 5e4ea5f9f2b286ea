package tortarex.model

/**
 * Keeps count and period values as strings, each defaulting to empty rather than null.
 */
data class TortaRexLogData(
    val contactsCount: String? = "",
    val evaluationsCount: String? = "",
    val recruitingPeriod: String? = "",
    val midYearTransferWarning: String? = ""
)
