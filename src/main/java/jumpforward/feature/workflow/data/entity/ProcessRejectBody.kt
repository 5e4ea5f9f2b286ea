/*
 * Holds the fields of a reject request, laid out like ProcessDenyBody but with RejectEntity nodes.
 */
package jumpforward.feature.workflow.data.entity

data class ProcessRejectBody(
    val SessionHashKey: String,
    val WorkflowJWT: String,
    val SportId: Int?,
    val Comment: String,
    val TimezoneOffset: Int,
    val RequestNodes: List<RejectEntity>?
)
