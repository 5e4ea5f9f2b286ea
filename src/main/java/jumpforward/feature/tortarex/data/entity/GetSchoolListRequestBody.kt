/*
 * Carries a session key, sport id and filter text, all three required.
 */
package jumpforward.feature.tortarex.data.entity

data class GetSchoolListRequestBody (
        val SessionHashKey: String,
        val SportId: Int,
        val Filter: String
)
