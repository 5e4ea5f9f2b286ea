/*
 * Read-only history row; its string fields default to empty but accept null, and its three Int
 * codes must be passed.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitHistoryEntity(
    val ModifiedDateUtc: String? = "",
    val ModifiedBy: String? = "",
    val ActionDescription: String? = "",
    val ActivityType: Int?,
    val ItemType: Int?,
    val ItemId: Int?
)
