package jumpforward.feature.evaluationinbox.domain.business

import jumpforward.feature.evaluationinbox.domain.data.WorkflowData

import kotlin.Pair

/**
 * Every member suspends, so callers need a coroutine. Delete and reassign return a Boolean paired
 * with a String.
 */
interface Workflow {

    /**
     * The result is a plain Boolean, unlike the Pair returned by delete and reassign.
     */
    suspend fun getWorkflowDeletePermissions(): Boolean

    /**
     * Fetch all workflow lists by page.
     */
    suspend fun fetchWorkflowList(
        isOngoingTask: Boolean = true,
        pageIndex: Int = 0,
        pageSize: Int = 100,
    ): WorkflowData?

    /**
     * Search workflow list by user input.
     */
    suspend fun searchWorkflowList(queryText: String, isOngoingTask: Boolean = true): WorkflowData?

    /**
     * Delete workflow with instance id.
     *
     * @param workflowInstanceIds List of instance id, e.g. [1234, 1345].
     * @param comment Comment for deletion.
     */
    suspend fun deleteWorkflowList(
        workflowInstanceIds: List<Long>,
        comment: String,
        timezoneOffset: Int,
    ): Pair<Boolean, String>

    /**
     * Reassign workflow to previous stage.
     *
     * @param workflowIds List of pair containing instance id and workflow id,
     *                    e.g. [Pair(1234, 101), Pair(1345, 102)].
     * @param comment Comment for reassign.
     */
    suspend fun reassignWorkflowList(
        workflowIds: List<Pair<Long, Long>>,
        comment: String,
        timezoneOffset: Int,
    ): Pair<Boolean, String>
}
