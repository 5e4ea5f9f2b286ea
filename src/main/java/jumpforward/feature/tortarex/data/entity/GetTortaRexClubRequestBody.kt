/*
 * Bundles a session hash key, integer sport ID and long recruit ID into one immutable request
 * value.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexClubRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long
)
