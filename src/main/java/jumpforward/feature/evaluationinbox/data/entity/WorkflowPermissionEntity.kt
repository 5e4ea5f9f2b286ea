package jumpforward.feature.evaluationinbox.data.entity

/**
 * Two independent non-null flags with no defaults, so both must be supplied.
 */
data class WorkflowPermissionEntity(
    val SkillEvalAssignments: Boolean,
    val SkillEvalWorkflow: Boolean,
)
