/*
 * Declares the suspending remote calls that EvaluationInboxRepository wraps to list, search, read
 * permissions for, delete and reassign workflows. Each body passed in has already had the
 * repository's cached JWTs written onto it.
 */
package jumpforward.feature.evaluationinbox.data.repository

import jumpforward.feature.evaluationinbox.data.entity.DeleteBody
import jumpforward.feature.evaluationinbox.data.entity.ReassignBody
import jumpforward.feature.evaluationinbox.data.entity.WorkflowListResponse
import jumpforward.feature.evaluationinbox.data.entity.WorkflowPermissionEntity
import jumpforward.feature.evaluationinbox.data.entity.WorkflowQueryBody
import jumpforward.feature.workflow.data.entity.WorkflowRequestBody
import jumpforward.feature.workflow.data.entity.WorkflowResponse

interface EvaluationInboxDataSource {

    /**
     * A null return means no response. The repository then passes the null through and keeps its
     * cached tokens unchanged. The search call uses the same body and response types.
     */
    suspend fun getWorkflowList(queryBody: WorkflowQueryBody): WorkflowListResponse?

    suspend fun searchWorkflowList(queryBody: WorkflowQueryBody): WorkflowListResponse?

    suspend fun getWorkflowPermissions(queryBody: WorkflowRequestBody<*>): WorkflowResponse<WorkflowPermissionEntity>?

    suspend fun deleteWorkflowList(deleteBody: WorkflowRequestBody<DeleteBody>): WorkflowResponse<Boolean>?

    suspend fun reassignWorkflowList(reassignBody: WorkflowRequestBody<ReassignBody>): WorkflowResponse<Boolean>?

}
