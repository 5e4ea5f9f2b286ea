/*
 * Request body for digital workflows by type; SportId defaults to null.
 */
package jumpforward.feature.workflow.data.entity

data class GetDigitalWorkflowRequestBody(
    val SessionHashKey: String,
    val SportId: Int?=null,
    val WorkflowTypes: List<Int>,
)
