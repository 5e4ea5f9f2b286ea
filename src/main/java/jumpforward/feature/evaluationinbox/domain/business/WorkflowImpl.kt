/*
 * Wraps the evaluation-inbox repository with domain-level workflow calls. Every request carries
 * the session hash key and sport id from params, and list and search queries also carry its
 * assignee filters. Each call passes the result back through a null-tolerant mapping. List and
 * search responses share parseWorkflowData, which turns raw entries into display items. Delete and
 * reassign return a success flag paired with the server's message.
 */
package jumpforward.feature.evaluationinbox.domain.business

import java.util.TimeZone
import jumpforward.feature.evaluationinbox.data.entity.DeleteBody
import jumpforward.feature.evaluationinbox.data.entity.QueryBody
import jumpforward.feature.evaluationinbox.data.entity.ReassignBody
import jumpforward.feature.evaluationinbox.data.entity.Task
import jumpforward.feature.evaluationinbox.data.entity.WorkflowListResponse
import jumpforward.feature.evaluationinbox.data.entity.WorkflowQueryBody
import jumpforward.feature.workflow.data.entity.WorkflowRequestBody
import jumpforward.feature.evaluationinbox.data.repository.EvaluationInboxRepository
import jumpforward.feature.evaluationinbox.domain.data.EvaluationInboxParams
import jumpforward.feature.evaluationinbox.domain.data.WorkflowData
import jumpforward.feature.evaluationinbox.domain.data.WorkflowListItemData
import jumpforward.foundation.resources.utils.TimestampConverter

/**
 * Holds no mutable state, so every call from one instance is scoped to the same session, sport and
 * assignee taken from params.
 */
class WorkflowImpl constructor(
    private val repo: EvaluationInboxRepository,
    private val params: EvaluationInboxParams
) : Workflow {

    /**
     * Keeps the paging numbers and turns each raw entry into display text. A null data list gives
     * a null item list, not an empty one.
     */
    private fun parseWorkflowData(listResponse: WorkflowListResponse): WorkflowData {
        val workflowListItems = listResponse.data?.map {
            // Only the first user in lastUpdatedUsers is shown. A null or empty list leaves the
            // name empty.
            val lastUpdatedBy = it.lastUpdatedUsers?.getOrNull(0)
            val lastUpdatedByName = lastUpdatedBy?.let { user ->
                "${user.firstName} ${user.lastName}"
            }.orEmpty()
            // Formats the timestamp in UTC on a 12-hour clock with an AM/PM marker.
            val lastUpdatedDate = TimestampConverter().convert(
                "MM/dd/yyyy hh:mm a",
                it.lastUpdatedDate,
                TimeZone.getTimeZone("UTC")
            )
            // With no date, the message keeps a trailing space after the name.
            val lastUpdatedMsg = "Last updated by $lastUpdatedByName ${if (lastUpdatedDate.isNotBlank()) "on $lastUpdatedDate" else ""}"
            // The time text is null whenever the updater name is empty, so a date alone is never
            // shown.
            WorkflowListItemData(
                iid = it.workflowInstanceId,
                nid = it.workflowInstanceNodeId,
                title = "${it.assigneeFirstName} ${it.assigneeLastName}",
                summary = "${it.workflowName} - ${it.workflowNodeName}",
                time = if (lastUpdatedByName.isNotEmpty()) lastUpdatedMsg else null,
                avatar = it.assigneeHeadShot
            )
        }
        return WorkflowData(
            workflowListItems,
            listResponse.pageIndex,
            listResponse.pageSize,
            listResponse.totalRecords
        )
    }

    override suspend fun fetchWorkflowList(
        isOngoingTask: Boolean,
        pageIndex: Int,
        pageSize: Int
    ): WorkflowData? {
        // Null keywords means no text filter. Paging values are passed through unchanged.
        val response = repo.getWorkflowList(
            WorkflowQueryBody(
                params.sessionHashKey,
                params.sportId,
                QueryBody(
                    isOngoingTask = isOngoingTask,
                    keywords = null,
                    assigneeId = params.assigneeId,
                    assigneeType = params.assigneeType
                ),
                pageIndex,
                pageSize
            )
        )
        // A null repository response becomes a null result, not an empty WorkflowData.
        return response?.let { parseWorkflowData(it) }
    }

    override suspend fun searchWorkflowList(
        queryText: String,
        isOngoingTask: Boolean
    ): WorkflowData? {
        // Unlike fetchWorkflowList, this passes no page index or size. isOngoingTask goes in
        // positionally as the first QueryBody argument.
        return repo.searchWorkflowList(
            WorkflowQueryBody(
                params.sessionHashKey,
                params.sportId,
                QueryBody(
                    isOngoingTask,
                    keywords = queryText,
                    assigneeId = params.assigneeId,
                    assigneeType = params.assigneeType
                )
            ))?.let {
            parseWorkflowData(it)
        }

    }

    /**
     * Delete permission comes from the skillEvalAssignments flag. A null response, missing data or
     * a null flag all give false.
     */
    override suspend fun getWorkflowDeletePermissions(): Boolean {
        val response = repo.getWorkflowPermissions(
            WorkflowRequestBody(params.sessionHashKey, params.sportId, null)
        )
        return response?.data?.skillEvalAssignments ?: false
    }

    override suspend fun deleteWorkflowList(
        workflowInstanceIds: List<Long>,
        comment: String,
        timezoneOffset: Int
    ): Pair<Boolean, String> {
        val response = repo.deleteWorkflowList(
            WorkflowRequestBody(
                params.sessionHashKey,
                params.sportId,
                DeleteBody(
                    workflowInstanceIds = workflowInstanceIds,
                    comment = comment,
                    timezoneOffset = timezoneOffset
                )
            )
        )
        // A null response or null data gives false with an empty message.
        return (response?.data ?: false) to (response?.successInfo?.message.orEmpty())
    }

    override suspend fun reassignWorkflowList(
        workflowIds: List<Pair<Long, Long>>,
        comment: String,
        timezoneOffset: Int,
    ): Pair<Boolean, String> {
        val response = repo.reassignWorkflowList(
            WorkflowRequestBody(
                params.sessionHashKey,
                params.sportId,
                ReassignBody(
                    tasks = workflowIds.map {
                        // The first value of each pair is the instance id and the second is the
                        // node id, matching the iid and nid of list items.
                        Task(workflowInstanceId = it.first, workflowInstanceNodeId = it.second)
                    },
                    comment = comment,
                    timezoneOffset = timezoneOffset
                )
            )
        )
        // Maps the response the same way as deleteWorkflowList.
        return (response?.data ?: false) to (response?.successInfo?.message.orEmpty())
    }
}
