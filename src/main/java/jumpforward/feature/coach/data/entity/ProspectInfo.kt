/*
 * Holds a prospect's nullable id and names, plus two flags recording which identifiers were used.
 */
package jumpforward.feature.coach.data.entity

data class ProspectInfo(
    val RecruitId: Int?,
    val FirstName: String?,
    val LastName: String?,
    val JFDataIdUsed: Boolean,
    val PreferredEmailUsed: Boolean
)
