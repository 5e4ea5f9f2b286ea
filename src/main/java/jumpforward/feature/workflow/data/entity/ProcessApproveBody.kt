/*
 * Approval request body where SportId and RequestNodes are nullable, while the comment and
 * timezone offset are required.
 */
package jumpforward.feature.workflow.data.entity

data class ProcessApproveBody(
        val SessionHashKey: String,
        val WorkflowJWT: String,
        val SportId: Int?,
        val Comment: String,
        val TimezoneOffset: Int,
        val RequestNodes: List<ApproveEntity>?
)
