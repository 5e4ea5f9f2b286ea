/*
 * Carries a session key, a recruit id and a siblings text that may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class UpdateRecruitSiblingsRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val SiblingsInfo: String?
)
