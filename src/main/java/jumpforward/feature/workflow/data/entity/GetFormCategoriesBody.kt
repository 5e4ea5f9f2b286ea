/*
 * A request body whose sport and user type default to null and whose WorkflowOnly flag defaults to
 * true.
 */
package jumpforward.feature.workflow.data.entity

data class GetFormCategoriesBody(
    val SessionHashKey: String,
    val SportId: Int? = null,
    val UserTypeCode: Int? = null,
    val WorkflowOnly: Boolean = true
)
