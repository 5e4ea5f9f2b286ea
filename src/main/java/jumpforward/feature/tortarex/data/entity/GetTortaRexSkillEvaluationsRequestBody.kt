/*
 * Wraps a SkillEvaluationBody with a session key and sport ID; both JWT fields default to empty
 * strings.
 */
package jumpforward.feature.tortarex.data.entity

data class GetTortaRexSkillEvaluationsRequestBody(
    val SessionHashKey: String,
    val SportID: Int,
    val Data: SkillEvaluationBody,
    val WorkflowJWT: String? = "",
    val DigitalFormJWT: String? = "",
)
