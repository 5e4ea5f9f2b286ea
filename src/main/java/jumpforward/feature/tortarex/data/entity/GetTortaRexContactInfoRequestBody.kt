/*
 * Carries a session hash key, required sport ID and recruit ID for contact info.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexContactInfoRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long
)
