/*
 * Holds log counts and notices as text; each defaults to an empty string, not null.
 */
package jumpforward.feature.tortarex.domain.data

data class TortaRexLogData(
    val contactsCount: String? = "",
    val evaluationsCount: String? = "",
    val recruitingPeriod: String? = "",
    val midYearTransferWarning: String? = ""
)
