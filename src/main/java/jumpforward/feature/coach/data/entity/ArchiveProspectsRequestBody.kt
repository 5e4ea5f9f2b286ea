/*
 * Carries a session hash key and sport ID with non-null RecruitIds and ExcludedRecruitIds lists.
 */
package jumpforward.feature.coach.data.entity

data class ArchiveProspectsRequestBody(
    val SessionHashKey : String,
    val SportID : Int,
    val RecruitIds : List<Int>,
    val ExcludedRecruitIds : List<Int>
)
