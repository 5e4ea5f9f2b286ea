/*
 * An interface of suspend calls, so each must be called from a coroutine, and every result is
 * nullable, so a caller handles null on each one. The calls fall into groups: starting workflows
 * (a batch after validation, a batch, or a single one), acting on a process step (approve, reject,
 * decline, reassign, plus the data a reassignment needs), reading and counting lists with their
 * filter options, reading the form library by category, and deleting or reading permissions for
 * evaluation tasks. Nothing in the interface ties one call to another or holds state between them.
 */
package app.workflow.data

import jumpforward.feature.workflow.data.entity.ActionResponse
import jumpforward.feature.workflow.data.entity.AlviRixBody
import jumpforward.feature.workflow.data.entity.AlviRixResponse
import jumpforward.feature.workflow.data.entity.DeleteBody
import jumpforward.feature.workflow.data.entity.FilterRequestBody
import jumpforward.feature.workflow.data.entity.FiltersListResponse
import jumpforward.feature.workflow.data.entity.RenreTiaCountResponse
import jumpforward.feature.workflow.data.entity.RenreTiaItemsCountQueryBody
import jumpforward.feature.workflow.data.entity.RenreTiaListResponse
import jumpforward.feature.workflow.data.entity.RenreTiaQueryBody
import jumpforward.feature.workflow.data.entity.GetDigitalWorkflowRequestBody
import jumpforward.feature.workflow.data.entity.GetDigitalWorkflowResponse
import jumpforward.feature.workflow.data.entity.GetFormCategoriesBody
import jumpforward.feature.workflow.data.entity.GetFormCategoriesResponse
import jumpforward.feature.workflow.data.entity.GetInstanceNodesTotalCountRequestBody
import jumpforward.feature.workflow.data.entity.GetInstanceNodesTotalCountResponse
import jumpforward.feature.workflow.data.entity.LibraryQueryRequestBody
import jumpforward.feature.workflow.data.entity.LibraryQueryResponse
import jumpforward.feature.workflow.data.entity.ProcessApproveBody
import jumpforward.feature.workflow.data.entity.ProcessDenyBody
import jumpforward.feature.workflow.data.entity.ProcessReassignBody
import jumpforward.feature.workflow.data.entity.ProcessRejectBody
import jumpforward.feature.workflow.data.entity.ReassignDataBody
import jumpforward.feature.workflow.data.entity.ReassignDataResponse
import jumpforward.feature.workflow.data.entity.StartWorkflowBody
import jumpforward.feature.workflow.data.entity.StartWorkflowResponse
import jumpforward.feature.workflow.data.entity.StartWorkflowsBody
import jumpforward.feature.workflow.data.entity.StartWorkflowsResponse
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationResponse
import jumpforward.feature.workflow.data.entity.WorkflowPermissionEntity
import jumpforward.feature.workflow.data.entity.WorkflowRequestBody
import jumpforward.feature.workflow.data.entity.WorkflowResponse

/**
 * The workflow ("Pipeline") and form-library endpoints, one call each. Written from its
 * implementer, WorkflowRemoteDataSource, and its caller, WorkflowRepository. A null answer means
 * the request failed.
 */
interface AssignmentDataSource {
    /**
     * startWorkflowsWithValidation and startDigitalWorkflows take the same StartWorkflowsBody but
     * answer with different types, a validation result and a start result, while
     * startSingleDigitalWorkflow takes the singular StartWorkflowBody. deleteEvaluationTasks and
     * getEvaluationPermissions wrap their input in the generic WorkflowRequestBody envelope and
     * get a WorkflowResponse back. getEvaluationPermissions accepts an envelope with any payload
     * type, but the delete call requires a DeleteBody payload.
     */
    suspend fun startWorkflowsWithValidation(body: StartWorkflowsBody): StartWorkflowsValidationResponse?
    suspend fun getInstanceNodesTotalCount(body: GetInstanceNodesTotalCountRequestBody): GetInstanceNodesTotalCountResponse?
    suspend fun startDigitalWorkflows(body: StartWorkflowsBody): StartWorkflowsResponse?
    suspend fun processReject(body: ProcessRejectBody): ActionResponse?
    suspend fun getRenreTiaItemsCount(body: RenreTiaItemsCountQueryBody): RenreTiaCountResponse?
    suspend fun assignDigitalWorkflow(body: AlviRixBody): AlviRixResponse?
    suspend fun getFormCategories(body: GetFormCategoriesBody): GetFormCategoriesResponse?
    suspend fun deleteEvaluationTasks(body: WorkflowRequestBody<DeleteBody>): WorkflowResponse<Boolean>?
    suspend fun getReassignData(body: ReassignDataBody): ReassignDataResponse?
    suspend fun processReassign(body: ProcessReassignBody): ActionResponse?
    suspend fun getFormLibraryItemsByCategoryId(body: LibraryQueryRequestBody): LibraryQueryResponse?
    suspend fun getEvaluationPermissions(body: WorkflowRequestBody<*>): WorkflowResponse<WorkflowPermissionEntity>?
    suspend fun startSingleDigitalWorkflow(body: StartWorkflowBody): StartWorkflowResponse?
    suspend fun getDigitalWorkflows(body: GetDigitalWorkflowRequestBody): GetDigitalWorkflowResponse?
    suspend fun processApprove(body: ProcessApproveBody): ActionResponse?
    suspend fun processDecline(body: ProcessDenyBody): ActionResponse?
    suspend fun getRenreTiaFilterOptions(body: FilterRequestBody): FiltersListResponse?
    suspend fun getRenreTia(body: RenreTiaQueryBody): RenreTiaListResponse?
}
