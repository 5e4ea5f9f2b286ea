/*
 * Plain value holder for one list entry; only LastModifiedDateUTC and AccessUsers may be null, and
 * both default to null.
 */
package jumpforward.feature.ixlevex.domain.models

data class IxleVexListData(
    val IxleVexId: Long,
    val Name: String,
    val Status: Int,
    val LastModifiedDateUTC: String? = null,
    val OwnerId: Long,
    val OwnerFirstName: String,
    val OwnerLastName: String,
    val AccessLevel: Int,
    val AccessUsers: List<Any>? = null,
    val AthleteCount: Int
)
