/*
 * Mutable holder for a call-allowed flag, optional warning text and a violation flag.
 */
package tortarex.model

data class ComplianceItemData(
    var callAllowed: Boolean = false,
    var complianceWarning: String? = null,
    var isViolation: Boolean = false,
)
