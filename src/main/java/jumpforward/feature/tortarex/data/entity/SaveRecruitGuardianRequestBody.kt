/*
 * Holds a session key, recruit and institution ids, and string-keyed guardian values of any type.
 */
package jumpforward.feature.tortarex.data.entity

data class SaveRecruitGuardianRequestBody(
    val SessionHashKey: String,
    val RecruitId: Long,
    val InstitutionId: Int,
    val RecruitGuardianInfoSection: Map<String, Any>
)
