/*
 * Declares the workflow operations as suspend functions: each call suspends until the service
 * answers, then returns a plain value, often a Pair or Triple whose parts the caller unpacks. The
 * defaults written here hold for every implementation, since Kotlin lets an override add no
 * default values of its own. A call through this interface therefore gets page 1, an empty query
 * and the like without the implementation restating them.
 */
package app.assignment

import app.evaluation.data.EvaluationData
import app.evaluation.data.FormListItemData
import jumpforward.feature.workflow.data.entity.ApproveEntity
import jumpforward.feature.workflow.data.entity.AssigneeEmail
import jumpforward.feature.workflow.data.entity.DenyEntity
import jumpforward.feature.workflow.data.entity.DigitalWorkflowEntity
import jumpforward.feature.workflow.data.entity.FormCategoryEntity
import jumpforward.feature.workflow.data.entity.KeyValueEntity
import jumpforward.feature.workflow.data.entity.LibraryQueryResponseData
import jumpforward.feature.workflow.data.entity.Paging
import jumpforward.feature.workflow.data.entity.ReassignDataEntity
import jumpforward.feature.workflow.data.entity.ReassignEntity
import jumpforward.feature.workflow.data.entity.RejectEntity
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationItem
import jumpforward.feature.workflow.data.entity.WorkflowShortEntity
import workflowdata.UnreadCounts
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus
import workflow.WorkflowFeatureApi.WorkflowUserType

/**
 * The workflow service as Kotlin sees it: the suspend functions whose compiled form WorkflowService
 * (Java) spells out with a Continuation last, with the defaults its $default helpers give. Kotlin
 * can neither call nor implement that Java form as suspend functions, so the Kotlin callers and
 * WorkflowApiClient use this one.
 */
interface FormOptionsFetcher {

    suspend fun isFeatureEnabled(): Boolean

    suspend fun getKeyValueLists(status: WorkflowStatus): Pair<Boolean, Pair<List<KeyValueEntity>?, List<KeyValueEntity>?>?>

    suspend fun getDigitalWorkflows(actionTypes: List<WorkflowRecipientType>): Triple<Boolean, String?, List<DigitalWorkflowEntity>?>

    suspend fun getWorkflowDetails(workflowId: Long, assigneeName: String, assigneeType: String): Triple<Boolean, String?, WorkflowShortEntity?>

    /**
     * statuses defaults to null, so a count can be asked for by status alone.
     */
    suspend fun getWorkflowCount(status: WorkflowStatus, statuses: List<WorkflowRecipientType>? = null): Int

    /**
     * page and query have defaults but pageSize and assignedTo do not. A caller that leaves page
     * out must pass pageSize and assignedTo by name, for example getEvaluationList(status,
     * pageSize = 20, assignedTo = true).
     */
    suspend fun getEvaluationList(status: WorkflowStatus, page: Int = 1, pageSize: Int, query: String = "", assignedTo: Boolean): Pair<Paging?, EvaluationData?>?

    suspend fun getFormLibrary(pageIndex: Int, pageSize: Int, formCategoryId: Int? = null, formName: String? = null,
                               lastUpdatedDate: String?, sortOrder: String?): Pair<Boolean, LibraryQueryResponseData?>

    /**
     * With every default taken, a call asks for page 1 of 100 items, with no query and assignedTo
     * true. rosterGroupIds and studentIds come last with no default, so such a call has to name
     * them.
     */
    suspend fun getFormList(status: WorkflowStatus, actionTypes: List<WorkflowRecipientType>?, pageIndex: Int = 1,
                            pageSize: Int = 100, query: String = "", assignedTo: Boolean = true,
                            rosterGroupIds: List<Int>, studentIds: List<Int>): Triple<Boolean, Paging?, List<FormListItemData>?>

    suspend fun getFormListByQuery(query: String, status: WorkflowStatus, assignedTo: Boolean): Pair<Paging?, EvaluationData?>?

    suspend fun processApprove(comment: String, approveItems: List<ApproveEntity>, actionCode: Int? = null): Pair<Boolean, String>

    /**
     * Unlike the approve, deny and reject calls, actionCode has no default here and must be
     * passed, even when it is null.
     */
    suspend fun processEvaluations(items: List<Pair<Long, Long>>, comment: String, actionCode: Int?): Pair<Boolean, String>

    suspend fun processDeny(comment: String, denyItems: List<DenyEntity>, actionCode: Int? = null): Pair<Boolean, String>

    suspend fun processReject(comment: String, rejectItems: List<RejectEntity>, actionCode: Int? = null): Pair<Boolean, String>

    suspend fun getReassignData(workflowInstanceId: Long): Pair<Boolean, ReassignDataEntity?>

    suspend fun reassignWorkflow(comment: String, workflowInstanceId: Long, assigneeId: String, assigneeType: String,
                                 approveItems: List<ReassignEntity>?): Pair<Boolean, String>

    suspend fun createWorkflow(workflowId: Int, assignmentNote: String, assignedUserId: Int, userType: Int): Triple<Boolean, String?, WorkflowShortEntity?>

    suspend fun cancelWorkflows(instanceNodeIds: List<Long>, cancellationNote: String): Pair<Boolean, String>

    suspend fun startWorkflows(workflowId: Int, assigneeType: WorkflowUserType,
                               actionTypes: List<WorkflowRecipientType>): Triple<Boolean, String?, Pair<Int, Int>?>

    suspend fun getFormCategories(): Pair<Boolean, List<FormCategoryEntity>?>

    /**
     * The result nests a Pair inside a Triple: a flag with an optional message, then a second
     * flag, then an optional list of validation items; note and assignees default to null.
     */
    suspend fun assignDigitalWorkflows(digitalWorkflowIds: List<Int>, assigneeIds: List<Int>, assigneeTypeId: Int,
                                       note: String? = null, assignees: List<AssigneeEmail>? = null):
        Triple<Pair<Boolean, String?>, Boolean, List<StartWorkflowsValidationItem>?>

    suspend fun assignEvaluations(assignToIds: List<Int>, studentIds: List<Int>, workflowId: Int, note: String? = null): Pair<Boolean, String?>

    suspend fun getCurrentUser(): UnreadCounts
}
