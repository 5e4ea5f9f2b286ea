/*
 * Keeps the full type WorkflowResponse<WorkflowPermissionEntity> available, so Gson parses the
 * permission payload as that entity.
 */
package app.workflow.remote

import jumpforward.feature.workflow.data.entity.WorkflowPermissionEntity
import jumpforward.feature.workflow.data.entity.WorkflowResponse
import com.google.gson.reflect.TypeToken

class EvaluationPermissionsTypeToken : TypeToken<WorkflowResponse<WorkflowPermissionEntity>>()
