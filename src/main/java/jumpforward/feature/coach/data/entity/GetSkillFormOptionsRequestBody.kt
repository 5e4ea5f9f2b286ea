/*
 * Request body for a skill form's options; SkillEvalDropDownID defaults to null.
 */
package jumpforward.feature.coach.data.entity

data class GetSkillFormOptionsRequestBody(
    val SessionHashKey: String,
    val SkillEvalFormID: Long,
    val SkillEvalDropDownID: Long? = null
)
