/*
 * Carries a session hash key and sport id, plus assignee id and type that default to null.
 */
package jumpforward.feature.evaluationinbox.domain.data

const val ASSIGNEE_ID = "key_assignee_id"
const val ASSIGNEE_TYPE = "key_assignee_type"

data class EvaluationInboxParams(
    val sessionHashKey: String,
    val sportId: Int,
    val assigneeId: Int? = null,
    val assigneeType: Int? = null
)
