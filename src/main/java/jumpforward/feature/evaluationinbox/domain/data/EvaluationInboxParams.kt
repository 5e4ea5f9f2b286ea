package jumpforward.feature.evaluationinbox.domain.data

const val ASSIGNEE_ID = "key_assignee_id"
const val ASSIGNEE_TYPE = "key_assignee_type"

/**
 * AssigneeId and AssigneeType default to null, so both may be omitted.
 */
data class EvaluationInboxParams(
    val SessionHashKey: String,
    val SportId: Int,
    val AssigneeId: Int? = null,
    val AssigneeType: Int? = null
)
