package app.workflow.remote

import jumpforward.feature.workflow.data.entity.WorkflowPermissionEntity
import jumpforward.feature.workflow.data.entity.WorkflowResponse
import com.google.gson.reflect.TypeToken as a_2

/**
 * Subclassing records WorkflowResponse<WorkflowPermissionEntity> in the superclass signature,
 * which erasure leaves intact.
 */
class EvaluationPermissionsTypeToken : a_2<WorkflowResponse<WorkflowPermissionEntity>>()
