/*
 * Holds two flags that Gson decodes from the SkillEvalAssignments and SkillEvalWorkflow keys.
 */
package jumpforward.feature.evaluationinbox.data.entity

import com.google.gson.annotations.SerializedName

data class WorkflowPermissionEntity(
    @SerializedName("SkillEvalAssignments") val skillEvalAssignments: Boolean,
    @SerializedName("SkillEvalWorkflow") val skillEvalWorkflow: Boolean,
)
