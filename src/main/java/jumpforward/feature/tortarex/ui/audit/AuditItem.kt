/*
 * Holds one audit row's display label and formatted timestamp text.
 */
package jumpforward.feature.tortarex.ui.audit

data class AuditItem(
    val label: String,
    val timestamp: String
)
