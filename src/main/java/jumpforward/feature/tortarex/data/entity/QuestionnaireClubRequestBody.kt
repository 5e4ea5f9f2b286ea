/*
 * Data class bundling a session hash key, a sport ID and a recruit ID.
 */
package jumpforward.feature.tortarex.data.entity

data class QuestionnaireClubRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long
)
