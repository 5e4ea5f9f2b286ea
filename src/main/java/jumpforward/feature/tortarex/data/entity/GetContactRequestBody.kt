/*
 * Request body with a session hash key plus institution, sport, recruit and contact IDs, where
 * RecruitId alone is a Long.
 */
package jumpforward.feature.tortarex.data.entity

data class GetContactRequestBody(
    val SessionHashKey:String,
    val InstitutionId: Int,
    val SportID : Int,
    val RecruitId : Long,
    val ContactId : Int
)
