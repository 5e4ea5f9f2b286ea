/*
 * Holds an audit entry's title and creation date as strings, both optional.
 */
package tortarex.model

data class TortaRexAuditData(
    val title: String? = null,
    val createdDate: String? = null
)
