/*
 * Adapts the FormOptionsFetcher operations to WorkflowRepository calls. Most overrides build a
 * request body from requestParams or SessionStore, call one repository endpoint, and flatten the
 * nullable response into Boolean, message and data tuples, so callers never handle a response
 * object. A missing response maps to a failure tuple, usually false with null or empty text. The
 * approve, deny, reject and reassign actions share the mutable workflowJwt token: getReassignData
 * and those actions store the token the server returns, and the next action sends it back, so
 * dependent actions must run in order on the same instance. Two private mappers turn list
 * responses into UI rows, with dates rendered from UTC as MM/dd/yyyy.
 */
package app.assignment

import app.evaluation.data.EvaluationData
import app.evaluation.data.EvaluationListItemData
import app.evaluation.data.FormListItemData
import app.evaluation.data.FormNodeType
import app.evaluation.data.NodeStatus
import app.evaluation.data.WorkflowParams
import app.util.DateFormatter
import app.util.DateUtils
import app.workflow.data.WorkflowRepository
import session.SessionStore
import jumpforward.feature.workflow.data.entity.ApproveEntity
import jumpforward.feature.workflow.data.entity.AlviRixBody
import jumpforward.feature.workflow.data.entity.AssignedUserBody
import jumpforward.feature.workflow.data.entity.AssigneeEmail
import jumpforward.feature.workflow.data.entity.DeleteBody
import jumpforward.feature.workflow.data.entity.DenyEntity
import jumpforward.feature.workflow.data.entity.DigitalWorkflowEntity
import jumpforward.feature.workflow.data.entity.FilterRequestBody
import jumpforward.feature.workflow.data.entity.FormCategoryEntity
import jumpforward.feature.workflow.data.entity.RenreTiaItemsCountQueryBody
import jumpforward.feature.workflow.data.entity.RenreTiaListResponse
import jumpforward.feature.workflow.data.entity.RenreTiaQueryBody
import jumpforward.feature.workflow.data.entity.GetDigitalWorkflowRequestBody
import jumpforward.feature.workflow.data.entity.GetFormCategoriesBody
import jumpforward.feature.workflow.data.entity.GetInstanceNodesTotalCountRequestBody
import jumpforward.feature.workflow.data.entity.KeyValueEntity
import jumpforward.feature.workflow.data.entity.LibraryQueryRequestBody
import jumpforward.feature.workflow.data.entity.LibraryQueryResponseData
import jumpforward.feature.workflow.data.entity.Paging
import jumpforward.feature.workflow.data.entity.ProcessApproveBody
import jumpforward.feature.workflow.data.entity.ProcessDenyBody
import jumpforward.feature.workflow.data.entity.ProcessReassignBody
import jumpforward.feature.workflow.data.entity.ProcessRejectBody
import jumpforward.feature.workflow.data.entity.ReassignDataBody
import jumpforward.feature.workflow.data.entity.ReassignDataEntity
import jumpforward.feature.workflow.data.entity.ReassignEntity
import jumpforward.feature.workflow.data.entity.RejectEntity
import jumpforward.feature.workflow.data.entity.StartWorkflowBody
import jumpforward.feature.workflow.data.entity.StartWorkflowsBody
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationItem
import jumpforward.feature.workflow.data.entity.WorkflowRequestBody
import jumpforward.feature.workflow.data.entity.WorkflowShortEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import java.util.TimeZone
import workflowdata.UnreadCounts
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowStatus
import workflow.WorkflowFeatureApi.WorkflowUserType

/**
 * The class keeps no state other than workflowJwt. The repository does the transport, and
 * requestParams supplies the session hash key that every request sends. It also supplies the sport
 * id and the assignee identity that several requests reuse.
 */
class WorkflowApiClient(
    private val repository: WorkflowRepository,
    private val requestParams: WorkflowParams
) : FormOptionsFetcher {

    /**
     * Starts empty. It is replaced after getReassignData and after each approve, deny, reject or
     * reassign response. A response that carries no token resets it to the empty string.
     */
    private var workflowJwt: String = ""

    // Negated local time-zone offset, sent with every action request
    private fun getSortOrder(): Int = -DateUtils.getTimeZoneOffsetMinutes()

    /**
     * Computed once, on first access. It is used when callers pass null action types to
     * getWorkflowCount or getFormList, and it is always used by the form library query.
     */
    private val defaultActionTypes: List<WorkflowRecipientType> by lazy {
        DefaultAssignmentFiltersSupplier()
    }

    /**
     * Returns true only when a permissions response arrives and its SkillEvalAssignments flag is
     * exactly true. A null response, null data or a null flag all yield false. The third body
     * argument is sent as null.
     */
    override suspend fun isFeatureEnabled(): Boolean =
        repository.getWorkflowPermissions(
            WorkflowRequestBody(requestParams.SessionHashKey, requestParams.SportId, null)
        )?.data?.SkillEvalAssignments == true

    /**
     * Only the Ongoing status sets the request flag to true; every other status sends false. The
     * inner pair holds the Sports and Workflows lists and is null when Data is null. A missing
     * response gives (false, null).
     */
    override suspend fun getKeyValueLists(status: WorkflowStatus): Pair<Boolean, Pair<List<KeyValueEntity>?, List<KeyValueEntity>?>?> {
        val resp = repository.getFilters(
            FilterRequestBody(requestParams.SessionHashKey, status == WorkflowStatus.Ongoing)
        ) ?: return Pair(false, null)
        return Pair(
            resp.SuccessInfo?.isSuccess ?: false,
            resp.Data?.let { Pair(it.Sports, it.Workflows) }
        )
    }

    override suspend fun getDigitalWorkflows(
        actionTypes: List<WorkflowRecipientType>
    ): Triple<Boolean, String?, List<DigitalWorkflowEntity>?> {
        // The sport filter is attached only when Evaluation is among the requested types. For
        // example, [Evaluation] sends requestParams.SportId, while a list without Evaluation sends
        // null.
        val featureFilterId = if (WorkflowRecipientType.Evaluation in actionTypes) {
            requestParams.SportId
        } else null
        val resp = repository.getDigitalWorkflow(
            GetDigitalWorkflowRequestBody(
                SessionHashKey = requestParams.SessionHashKey,
                SportId = featureFilterId,
                WorkflowTypes = actionTypes.map { it.code }
            )
        ) ?: return Triple(false, null, null)
        // Null Data becomes an empty list, so once a response arrives the third element is never
        // null. Only a missing response yields null.
        return Triple(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message, resp.Data ?: emptyList())
    }

    /**
     * Posts through repository.startWorkflow, placing assigneeName in WorkflowName and
     * assigneeType in Comment. SportId is sent only when SessionStore.orgId is positive, so 0 and
     * -1 both become null.
     */
    override suspend fun getWorkflowDetails(
        workflowId: Long, assigneeName: String, assigneeType: String
    ): Triple<Boolean, String?, WorkflowShortEntity?> {
        val resp = repository.startWorkflow(
            StartWorkflowBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowId = workflowId,
                WorkflowName = assigneeName,
                Comment = assigneeType,
                TimezoneOffset = getSortOrder(),
                SportId = SessionStore.orgId.takeIf { it > 0 }
            )
        ) ?: return Triple(false, null, null)
        return Triple(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message, resp.Data)
    }

    /**
     * Counts the items in the folder named by status.code. Null statuses fall back to
     * defaultActionTypes. A missing response, missing data or missing count is reported as 0,
     * which reads the same as an empty folder.
     */
    override suspend fun getWorkflowCount(
        status: WorkflowStatus,
        statuses: List<WorkflowRecipientType>?
    ): Int = repository.getRenreTiaCount(
        RenreTiaItemsCountQueryBody(
            SessionHashKey = requestParams.SessionHashKey,
            SportId = requestParams.SportId,
            RequestedFolder = status.code,
            WorkflowTypes = (statuses ?: defaultActionTypes).map { it.code }
        )
    )?.Data?.Count ?: 0

    /**
     * Queries Evaluation items only, ordered by due date descending. When assignedTo is true the
     * sport list is empty; otherwise it holds only requestParams.SportId. Returns null when no
     * response arrives, and otherwise the paging together with the page mapped by toInboxPage.
     */
    override suspend fun getEvaluationList(
        status: WorkflowStatus, page: Int, pageSize: Int, query: String, assignedTo: Boolean
    ): Pair<Paging?, EvaluationData?>? {
        val resp = repository.getRenreTia(
            RenreTiaQueryBody(
                SessionHashKey = requestParams.SessionHashKey,
                SportIds = if (assignedTo) emptyList() else listOf(requestParams.SportId),
                RequestedFolder = status.code,
                IsDescOrderDueDate = true,
                SearchText = query,
                WorkflowIds = emptyList(),
                WorkflowTypes = listOf(WorkflowRecipientType.Evaluation.code),
                PageIndex = page,
                PageSize = pageSize,
                AssigneeId = requestParams.AssigneeId,
                AssigneeType = requestParams.AssigneeType
            )
        ) ?: return null
        return Pair(resp.Paging, resp.toInboxPage())
    }

    /**
     * SportId is dropped only for orgId -1, so an orgId of 0 is still sent. lastUpdatedDate is
     * forwarded as the sort column name, and the default action types are always requested.
     */
    override suspend fun getFormLibrary(
        pageIndex: Int, pageSize: Int, formCategoryId: Int?,
        formName: String?, lastUpdatedDate: String?, sortOrder: String?
    ): Pair<Boolean, LibraryQueryResponseData?> {
        val resp = repository.getLibraryQuery(
            LibraryQueryRequestBody(
                SessionHashKey = requestParams.SessionHashKey,
                SportId = SessionStore.orgId.takeIf { it != -1 },
                WorkflowTypeIds = defaultActionTypes.map { it.code },
                WorkflowOnly = true,
                PageIndex = pageIndex,
                PageSize = pageSize,
                CategoryId = formCategoryId,
                SearchText = formName,
                SortColumn = lastUpdatedDate,
                SortOrder = sortOrder
            )
        ) ?: return Pair(false, null)
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.Data)
    }

    /**
     * rosterGroupIds fill SportIds and studentIds fill WorkflowIds. Here assignedTo sets the
     * descending due-date order instead of the sport filter used in getEvaluationList. There is no
     * early return: a null response flows through the safe calls and the nullable receiver of
     * toInboxItems to give (false, null, null).
     */
    override suspend fun getFormList(
        status: WorkflowStatus, actionTypes: List<WorkflowRecipientType>?,
        pageIndex: Int, pageSize: Int, query: String,
        assignedTo: Boolean, rosterGroupIds: List<Int>, studentIds: List<Int>
    ): Triple<Boolean, Paging?, List<FormListItemData>?> {
        val resp = repository.getRenreTia(
            RenreTiaQueryBody(
                SessionHashKey = requestParams.SessionHashKey,
                SportIds = rosterGroupIds,
                RequestedFolder = status.code,
                IsDescOrderDueDate = assignedTo,
                SearchText = query,
                WorkflowIds = studentIds,
                WorkflowTypes = (actionTypes ?: defaultActionTypes).map { it.code },
                PageIndex = pageIndex,
                PageSize = pageSize,
                AssigneeId = requestParams.AssigneeId,
                AssigneeType = requestParams.AssigneeType
            )
        )
        return Triple(
            resp?.SuccessInfo?.isSuccess ?: false,
            resp?.Paging,
            resp.toInboxItems()
        )
    }

    /**
     * Delegates to getEvaluationList with a fixed page size of 100. The page index is left to its
     * default.
     */
    override suspend fun getFormListByQuery(
        query: String, status: WorkflowStatus, assignedTo: Boolean
    ): Pair<Paging?, EvaluationData?>? =
        getEvaluationList(status, pageSize = 100, query = query, assignedTo = assignedTo)

    /**
     * Sends the current workflowJwt and stores the token the server returns. actionCode travels in
     * the SportId field. A null response leaves the token untouched and returns (false, "").
     */
    override suspend fun processApprove(
        comment: String, approveItems: List<ApproveEntity>, actionCode: Int?
    ): Pair<Boolean, String> {
        val resp = repository.approveProcess(
            ProcessApproveBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowJWT = workflowJwt,
                SportId = actionCode,
                Comment = comment,
                TimezoneOffset = getSortOrder(),
                RequestNodes = approveItems
            )
        ) ?: return Pair(false, "")
        // A response without a token clears the stored one, so the next action sends an empty
        // token.
        workflowJwt = resp.WorkflowJWT ?: ""
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message ?: "")
    }

    /**
     * Posts through the reject endpoint, wrapping each (first, second) pair in a RejectEntity.
     * Success comes from the response's Data boolean rather than SuccessInfo. The stored
     * workflowJwt is sent but not replaced, and a null response gives (false, "").
     */
    override suspend fun processEvaluations(
        items: List<Pair<Long, Long>>, comment: String, actionCode: Int?
    ): Pair<Boolean, String> {
        val resp = repository.rejectProcess(
            ProcessRejectBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowJWT = workflowJwt,
                SportId = actionCode,
                Comment = comment,
                TimezoneOffset = getSortOrder(),
                RequestNodes = items.map { RejectEntity(it.first, it.second) }
            )
        )
        return Pair(
            resp?.Data ?: false,
            resp?.SuccessInfo?.message ?: ""
        )
    }

    /**
     * Follows the same flow as processApprove against the deny endpoint: it sends the current
     * token and then replaces it from the response.
     */
    override suspend fun processDeny(
        comment: String, denyItems: List<DenyEntity>, actionCode: Int?
    ): Pair<Boolean, String> {
        val resp = repository.denyProcess(
            ProcessDenyBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowJWT = workflowJwt,
                SportId = actionCode,
                Comment = comment,
                TimezoneOffset = getSortOrder(),
                RequestNodes = denyItems
            )
        ) ?: return Pair(false, "")
        workflowJwt = resp.WorkflowJWT ?: ""
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message ?: "")
    }

    /**
     * Follows the same flow as processApprove against the reject endpoint. Unlike
     * processEvaluations, it updates workflowJwt and reads success from SuccessInfo.
     */
    override suspend fun processReject(
        comment: String, rejectItems: List<RejectEntity>, actionCode: Int?
    ): Pair<Boolean, String> {
        val resp = repository.rejectProcess(
            ProcessRejectBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowJWT = workflowJwt,
                SportId = actionCode,
                Comment = comment,
                TimezoneOffset = getSortOrder(),
                RequestNodes = rejectItems
            )
        ) ?: return Pair(false, "")
        workflowJwt = resp.WorkflowJWT ?: ""
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message ?: "")
    }

    /**
     * Fetches the reassign data for an instance and primes workflowJwt from the response. Running
     * it before reassignWorkflow is what gives that call a current token to send.
     */
    override suspend fun getReassignData(
        workflowInstanceId: Long
    ): Pair<Boolean, ReassignDataEntity?> {
        val resp = repository.reassignData(
            ReassignDataBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowId = workflowInstanceId
            )
        ) ?: return Pair(false, null)
        workflowJwt = resp.WorkflowJWT ?: ""
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.Data)
    }

    /**
     * assigneeId is sent as the destination node id and assigneeType as Assignee, and approveItems
     * may be null. As in the other actions, the returned token replaces workflowJwt.
     */
    override suspend fun reassignWorkflow(
        comment: String, workflowInstanceId: Long, assigneeId: String, assigneeType: String,
        approveItems: List<ReassignEntity>?
    ): Pair<Boolean, String> {
        val resp = repository.reassignProcess(
            ProcessReassignBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowJWT = workflowJwt,
                Comment = comment,
                TimezoneOffset = getSortOrder(),
                WorkflowId = workflowInstanceId,
                DestWorkflowNodeId = assigneeId,
                Assignee = assigneeType,
                RequestNodes = approveItems
            )
        ) ?: return Pair(false, "")
        workflowJwt = resp.WorkflowJWT ?: ""
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message ?: "")
    }

    /**
     * Posts through repository.alviRix. The empty string and the true literal fill the sixth and
     * seventh constructor slots, and the assignee is wrapped together with its user type. SportId
     * is sent only for a positive orgId.
     */
    override suspend fun createWorkflow(
        workflowId: Int, assignmentNote: String, assignedUserId: Int, userType: Int
    ): Triple<Boolean, String?, WorkflowShortEntity?> {
        // Arguments are positional, so their order must match AlviRixBody's constructor.
        val resp = repository.alviRix(
            AlviRixBody(
                requestParams.SessionHashKey,
                SessionStore.orgId.takeIf { it > 0 },
                workflowId,
                assignmentNote,
                getSortOrder(),
                "",
                true,
                AssignedUserBody(assignedUserId, userType)
            )
        ) ?: return Triple(false, null, null)
        return Triple(resp.SuccessInfo?.isSuccess ?: false, resp.SuccessInfo?.message, resp.Data)
    }

    /**
     * Cancels several instances in one call. The ids, the note and the time-zone offset are nested
     * under data in a body that uses lower-case field names. Success comes from the response's
     * data boolean, and a null response gives (false, "").
     */
    override suspend fun cancelWorkflows(
        instanceNodeIds: List<Long>, cancellationNote: String
    ): Pair<Boolean, String> {
        val resp = repository.deleteWorkflowList(
            WorkflowRequestBody(
                sessionHashKey = requestParams.SessionHashKey,
                sportId = requestParams.SportId,
                data = DeleteBody(
                    WorkflowInstanceIds = instanceNodeIds,
                    Comment = cancellationNote,
                    TimezoneOffset = getSortOrder()
                )
            )
        )
        return Pair(resp?.data ?: false, resp?.successInfo?.message ?: "")
    }

    /**
     * Queries instance-node totals. workflowId is sent as AssigneeId, SessionStore.orgId as
     * InstitutionId and SessionStore.sportId as AcademicYearId.
     */
    override suspend fun startWorkflows(
        workflowId: Int, assigneeType: WorkflowUserType,
        actionTypes: List<WorkflowRecipientType>
    ): Triple<Boolean, String?, Pair<Int, Int>?> {
        val resp = repository.getInstanceNodesTotalCount(
            GetInstanceNodesTotalCountRequestBody(
                SessionHashKey = requestParams.SessionHashKey,
                InstitutionId = SessionStore.orgId,
                AcademicYearId = SessionStore.sportId,
                AssigneeId = workflowId,
                AssigneeType = assigneeType.code,
                WorkflowTypes = actionTypes.map { it.code }
            )
        ) ?: return Triple(false, null, null)

        // Success requires both non-null Data and an explicit true flag. The count pair is present
        // for any received response, with missing counts read as 0. For example, null Data gives
        // (false, message, (0, 0)).
        return Triple(
            resp.Data != null && resp.SuccessInfo?.isSuccess == true,
            resp.SuccessInfo?.message,
            Pair(
                resp.Data?.CountModel?.OngoingCount ?: 0,
                resp.Data?.CountModel?.FinishedCount ?: 0
            )
        )
    }

    /**
     * SportId is omitted only for orgId -1, and the user type code comes from SessionStore. A
     * received response always yields a non-null list.
     */
    override suspend fun getFormCategories(): Pair<Boolean, List<FormCategoryEntity>?> {
        val resp = repository.getFormCategories(
            GetFormCategoriesBody(
                SessionHashKey = requestParams.SessionHashKey,
                SportId = SessionStore.orgId.takeIf { it != -1 },
                UserTypeCode = SessionStore.userType
            )
        ) ?: return Pair(false, null)
        return Pair(resp.SuccessInfo?.isSuccess ?: false, resp.Data ?: emptyList())
    }

    /**
     * Validates the assignment through validateStartWorkflows without starting anything.
     * assignToIds fill WorkflowIds, studentIds fill AssigneeIds and workflowId fills AssigneeType.
     * The result holds three things: a pair of (success with data, message), the server's IsValid
     * flag defaulting to false, and the per-item validation results.
     */
    override suspend fun assignDigitalWorkflows(
        assignToIds: List<Int>, studentIds: List<Int>, workflowId: Int,
        note: String?, assignToUserEmails: List<AssigneeEmail>?
    ): Triple<Pair<Boolean, String?>, Boolean, List<StartWorkflowsValidationItem>?> {
        val resp = repository.validateStartWorkflows(
            StartWorkflowsBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowIds = assignToIds,
                AssigneeIds = studentIds,
                AssigneeType = workflowId,
                TimezoneOffset = getSortOrder(),
                Comment = note,
                SportId = SessionStore.orgId.takeIf { it > 0 },
                AssigneeEmails = assignToUserEmails
            )
        ) ?: return Triple(Pair(false, null), false, null)
        return Triple(
            Pair(
                resp.Data != null && resp.SuccessInfo?.isSuccess == true,
                resp.SuccessInfo?.message
            ),
            resp.Data?.IsValid ?: false,
            resp.Data?.Items
        )
    }

    /**
     * Sends the same body shape as assignDigitalWorkflows, minus the emails, to startWorkflows. A
     * null response yields (false, null).
     */
    override suspend fun assignEvaluations(
        assignToIds: List<Int>, studentIds: List<Int>, workflowId: Int, note: String?
    ): Pair<Boolean, String?> {
        val resp = repository.startWorkflows(
            StartWorkflowsBody(
                SessionHashKey = requestParams.SessionHashKey,
                WorkflowIds = assignToIds,
                AssigneeIds = studentIds,
                AssigneeType = workflowId,
                TimezoneOffset = getSortOrder(),
                Comment = note,
                SportId = SessionStore.orgId.takeIf { it > 0 }
            )
        )
        return Pair(resp?.SuccessInfo?.isSuccess ?: false, resp?.SuccessInfo?.message)
    }

    /**
     * Runs both folder counts concurrently inside coroutineScope, so a failure in one cancels the
     * other and propagates to the caller. Each async block writes into its own IntRef holder, and
     * both holders are read only after awaitAll returns. The AssignedToMe count fills the first
     * slot and the Ongoing count the second; both use the default action types.
     */
    override suspend fun getCurrentUser(): UnreadCounts = coroutineScope {
        val ongoingCount = Ref.IntRef()
        val totalCount = Ref.IntRef()
        awaitAll(
            async { ongoingCount.element = getWorkflowCount(WorkflowStatus.AssignedToMe) },
            async { totalCount.element = getWorkflowCount(WorkflowStatus.Ongoing) }
        )
        UnreadCounts(ongoingCount.element, totalCount.element)
    }

    /**
     * Reads the raw string as UTC and renders it as MM/dd/yyyy. A new DateFormatter is created on
     * each call.
     */
    private fun formatDate(dateStr: String): String =
        DateFormatter().format(
            pattern = "MM/dd/yyyy",
            rawDate = dateStr,
            sourceTimeZone = TimeZone.getTimeZone("UTC")
        )

    /**
     * Maps an evaluation page to list rows; when Data is null, EvaluationData receives null. The
     * title is first and last name joined by a space, and the summary is workflow name and node
     * name joined by a dash. time is always empty and unknown action codes fall back to Filling.
     * DueDate is formatted only when present, while the last-updated and assigned dates are always
     * formatted.
     */
    private fun RenreTiaListResponse.toInboxPage(): EvaluationData =
        EvaluationData(Data?.map { item ->
            EvaluationListItemData(
                iid = item.WorkflowInstanceId,
                nid = item.WorkflowInstanceNodeId,
                sid = item.SportId,
                title = "${item.AssigneeFirstName} ${item.AssigneeLastName}",
                summary = "${item.WorkflowName} - ${item.WorkflowInstanceNodeName}",
                time = "",
                avatar = item.AssigneeHeadshot,
                evaluatedBy = item.RelatedTos?.joinToString(transform = RelatedNameMapper) ?: "",
                dueBy = item.DueDate?.let { formatDate(it) } ?: "",
                status = item.NodeStatusName ?: "",
                lastUpdated = item.LastUpdatedUserName ?: "",
                editBy = formatDate(item.LastUpdatedDt),
                assignedOn = formatDate(item.AssignedDt),
                nodeName = item.WorkflowInstanceNodeName ?: "",
                nodeType = FormNodeType.fromCode(item.InstanceNodeActionType) ?: FormNodeType.Filling
            )
        })

    /**
     * The receiver is nullable so getFormList can pass a missing response straight through and get
     * null. A null NodeStatus is looked up as -1, and any code that fromCode does not match falls
     * back to NotStart. Unknown node action codes fall back to Filling.
     */
    private fun RenreTiaListResponse?.toInboxItems(): List<FormListItemData>? =
        this?.Data?.map { item ->
            FormListItemData(
                iid = item.WorkflowInstanceId,
                nid = item.WorkflowInstanceNodeId,
                sid = item.SportId,
                formName = item.FormName ?: "",
                nodeType = FormNodeType.fromCode(item.InstanceNodeActionType) ?: FormNodeType.Filling,
                workflowName = item.WorkflowName,
                sportName = item.SportName,
                nodeName = item.WorkflowInstanceNodeName ?: "",
                nodeStatus = NodeStatus.fromCode(item.NodeStatus ?: -1) ?: NodeStatus.NotStart,
                relatedTo = item.AssigneeName ?: "",
                dueDate = item.DueDate,
                workflowId = item.WorkflowId,
                workflowNodeId = item.WorkflowNodeId
            )
        }
}
