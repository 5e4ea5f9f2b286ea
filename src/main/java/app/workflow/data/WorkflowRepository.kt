/*
 * Gives the workflow feature one entry point to its data source, and most methods forward their
 * body to a matching AssignmentDataSource call and return its nullable reply unchanged.
 * deleteWorkflowList and getWorkflowPermissions instead go through invokeWithJwt. That wrapper
 * stamps the two stored tokens onto the request and keeps the first non-blank tokens a reply
 * returns. The tokens are private to this instance, so only calls on the same repository share
 * them.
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
import jumpforward.feature.evaluationinbox.data.entity.IJwtRequestBody
import jumpforward.feature.evaluationinbox.data.entity.IJwtResponseBody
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

class WorkflowRepository(
    private val dataSource: AssignmentDataSource
) {
    // JWTs taken from the first responses that carry them and sent with later requests
    private var workflowJwt: String? = null
    /**
     * Both stay null until a reply through invokeWithJwt supplies a value, and a blank string is
     * treated like null, so it can still be overwritten.
     */
    private var digitalFormJwt: String? = null

    /**
     * apply mutates the caller's body in place, so the object passed in carries the stored tokens
     * afterward, including null when none is stored yet. A null reply from fn leaves both stored
     * tokens untouched.
     */
    private suspend fun <T : IJwtRequestBody, R : IJwtResponseBody> invokeWithJwt(body: T, fn: suspend (T) -> R?): R? =
        fn(body.apply {
            // Attach the stored JWTs to the request body
            this.workflowJWT = workflowJwt
            this.digitalFormJWT = digitalFormJwt
        })?.also {
            // Only a null or blank token is replaced, so once a non-blank one is stored, later
            // replies cannot change it. Example: the first reply gives workflowJWT X and X is
            // stored; the next call sends X, and its reply's Y is ignored.
            if (workflowJwt.isNullOrBlank()) {
                // The reply's token may itself be null, which leaves the field open for a later
                // reply to fill.
                workflowJwt = it.workflowJWT
            }
            // This is checked separately from the workflow token, so the two tokens can be filled
            // by different replies.
            if (digitalFormJwt.isNullOrBlank()) {
                digitalFormJwt = it.digitalFormJWT
            }
        }

    /**
     * Forwards the body unchanged; like every method not wrapped in invokeWithJwt, it neither
     * attaches nor captures tokens.
     */
    suspend fun alviRix(body: AlviRixBody): AlviRixResponse? =
        dataSource.assignDigitalWorkflow(body)

    /**
     * The body must be an IJwtRequestBody so invokeWithJwt can write the tokens, and the lambda
     * receives that same body after they are set.
     */
    suspend fun deleteWorkflowList(body: WorkflowRequestBody<DeleteBody>): WorkflowResponse<Boolean>? =
        invokeWithJwt(body) { dataSource.deleteEvaluationTasks(it) }

    suspend fun getDigitalWorkflow(body: GetDigitalWorkflowRequestBody): GetDigitalWorkflowResponse? =
        dataSource.getDigitalWorkflows(body)

    suspend fun getFormCategories(body: GetFormCategoriesBody): GetFormCategoriesResponse? =
        dataSource.getFormCategories(body)

    suspend fun getRenreTiaCount(body: RenreTiaItemsCountQueryBody): RenreTiaCountResponse? =
        dataSource.getRenreTiaItemsCount(body)

    suspend fun getFilters(body: FilterRequestBody): FiltersListResponse? =
        dataSource.getRenreTiaFilterOptions(body)

    suspend fun getLibraryQuery(body: LibraryQueryRequestBody): LibraryQueryResponse? =
        dataSource.getFormLibraryItemsByCategoryId(body)

suspend fun reassignData(body: ReassignDataBody): ReassignDataResponse? = dataSource.getReassignData(body)

suspend fun getInstanceNodesTotalCount(body: GetInstanceNodesTotalCountRequestBody): GetInstanceNodesTotalCountResponse? =
        dataSource.getInstanceNodesTotalCount(body)

    suspend fun getRenreTia(body: RenreTiaQueryBody): RenreTiaListResponse? =
        dataSource.getRenreTia(body)

    /**
     * Shares token state with deleteWorkflowList, so whichever of the two first gets a non-blank
     * token back sets it for both.
     */
    suspend fun getWorkflowPermissions(body: WorkflowRequestBody<WorkflowPermissionEntity>): WorkflowResponse<WorkflowPermissionEntity>? =
        invokeWithJwt(body) { dataSource.getEvaluationPermissions(it) }

    suspend fun approveProcess(body: ProcessApproveBody): ActionResponse? =
        dataSource.processApprove(body)

    /**
     * This forwards to processDecline, the data-source name for the deny action.
     */
    suspend fun denyProcess(body: ProcessDenyBody): ActionResponse? =
        dataSource.processDecline(body)

    suspend fun reassignProcess(body: ProcessReassignBody): ActionResponse? =
        dataSource.processReassign(body)

    suspend fun rejectProcess(body: ProcessRejectBody): ActionResponse? =
        dataSource.processReject(body)

    suspend fun startWorkflow(body: StartWorkflowBody): StartWorkflowResponse? =
        dataSource.startSingleDigitalWorkflow(body)

    suspend fun startWorkflows(body: StartWorkflowsBody): StartWorkflowsResponse? =
        dataSource.startDigitalWorkflows(body)

    /**
     * Takes the same StartWorkflowsBody as startWorkflows but calls a separate data-source method
     * and returns a validation reply type.
     */
    suspend fun validateStartWorkflows(body: StartWorkflowsBody): StartWorkflowsValidationResponse? =
        dataSource.startWorkflowsWithValidation(body)

}
