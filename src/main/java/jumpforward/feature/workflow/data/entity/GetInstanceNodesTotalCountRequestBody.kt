/*
 * A request body in which the session key, institution, academic year, assignee, assignee type and
 * workflow-type list are all required.
 */
package jumpforward.feature.workflow.data.entity

data class GetInstanceNodesTotalCountRequestBody(
    val SessionHashKey: String,
    val InstitutionId: Int,
    val AcademicYearId: Int,
    val AssigneeId: Int,
    val AssigneeType: Int,
    val WorkflowTypes: List<Int>
)
