/*
 * Holds one audit record: UTC modification time, modifier and action description.
 */
package jumpforward.feature.tortarex.data.entity

data class RecruitAuditEntity(
    val ModifiedDateUtc: String? = "",
    val ModifiedBy: String? = "",
    val ActionDescription: String? = ""
)
