/*
 * Holds two required boolean flags, SkillEvalAssignments and SkillEvalWorkflow, as permissions.
 */
package jumpforward.feature.workflow.data.entity

data class WorkflowPermissionEntity(
    val SkillEvalAssignments: Boolean,
    val SkillEvalWorkflow: Boolean
)
