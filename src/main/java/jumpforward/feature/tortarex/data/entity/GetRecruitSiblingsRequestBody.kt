/*
 * Pairs a session hash key with a Long recruit id; neither may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class GetRecruitSiblingsRequestBody (
        val SessionHashKey: String,
        val RecruitId: Long
)
