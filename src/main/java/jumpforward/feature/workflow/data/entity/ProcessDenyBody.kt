/*
 * Holds the fields of a deny request; only SportId and RequestNodes may be null.
 */
package jumpforward.feature.workflow.data.entity

data class ProcessDenyBody(
    val SessionHashKey: String,
    val WorkflowJWT: String,
    val SportId: Int?,
    val Comment: String,
    val TimezoneOffset: Int,
    val RequestNodes: List<DenyEntity>?
)
