/*
 * Carries the fields for starting a workflow; SportId defaults to null, the rest are required.
 */
package jumpforward.feature.workflow.data.entity

data class StartWorkflowBody (
    val SessionHashKey: String,
    val WorkflowId: Long,
    val WorkflowName: String,
    val Comment: String,
    val TimezoneOffset: Int,
    val SportId: Int? = null
)
