/*
 * Builds a request body whose SportId defaults to null when omitted, while WorkflowTypes must
 * always be given.
 */
package jumpforward.feature.tortarex.data.entity

data class GetDigitalWorkflowRequestBody(
    val SessionHashKey: String,
    val SportId: Int? = null,
    val WorkflowTypes: List<Int>
)
