package jumpforward.feature.tortarex.domain.data

/**
 * This is the data class to store compliance data
 */
data class ComplianceItemData(
    var callAllowed: Boolean = false,
    var complianceWarning: String? = null,
    var isViolation: Boolean = false
)
