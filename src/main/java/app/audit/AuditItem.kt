/*
 * Defines a pair of label and timestamp strings for one audit row.
 */
package app.audit

data class AuditItem(val label: String, val timestamp: String)
