/*
 * Holds an audit entry's title and created date, both optional text.
 */
package jumpforward.feature.tortarex.domain.data

data class TortaRexAuditData (
    val title: String? = null,
    val createdDate: String? = null,
)
