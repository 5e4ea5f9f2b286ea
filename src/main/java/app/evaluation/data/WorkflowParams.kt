/*
 * Request parameters: session hash key and sport id are required, while assignee id and type are
 * optional and default to null.
 */
package app.evaluation.data

data class WorkflowParams(
    val SessionHashKey: String,
    val SportId: Int,
    val AssigneeId: Int? = null,
    val AssigneeType: Int? = null
) {
    override fun toString(): String {
        return "WorkflowParams(SessionHashKey=$SessionHashKey, SportId=$SportId, AssigneeId=$AssigneeId, AssigneeType=$AssigneeType)"
    }
}
