/*
 * Request payload naming one recruit guardian to remove, under a session key.
 */
package jumpforward.feature.tortarex.data.entity

data class RemoveRecruitGuardianRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val RecruitId: Long,
    val RecruitGuardianId: Int
)
