/*
 * Wraps each data-source call so that the cached workflow and digital-form JWTs are written onto
 * every outgoing body, and tokens from responses are kept for later calls. Every public method
 * passes its body and the matching data-source function to request. That call changes the caller's
 * body in place before the remote call is made.
 */
package jumpforward.feature.evaluationinbox.data.repository

import jumpforward.feature.evaluationinbox.data.entity.DeleteBody
import jumpforward.feature.evaluationinbox.data.entity.IJwtRequestBody
import jumpforward.feature.evaluationinbox.data.entity.IJwtResponseBody
import jumpforward.feature.evaluationinbox.data.entity.ReassignBody
import jumpforward.feature.evaluationinbox.data.entity.WorkflowListResponse
import jumpforward.feature.evaluationinbox.data.entity.WorkflowPermissionEntity
import jumpforward.feature.evaluationinbox.data.entity.WorkflowQueryBody
import jumpforward.feature.workflow.data.entity.WorkflowRequestBody
import jumpforward.feature.workflow.data.entity.WorkflowResponse

class EvaluationInboxRepository constructor(
    private val dataSource: EvaluationInboxDataSource
) {

    /**
     * Both tokens start as null, so the first call goes out without them. Once a token holds a
     * non-blank value, later responses never replace it.
     */
    private var workflowJWT: String? = null
    private var digitalFormJWT: String? = null

    // Attaches the cached JWTs to the request and keeps the tokens from the response
    // when none are cached yet.
    private suspend fun <T : IJwtRequestBody, R : IJwtResponseBody> request(
        requestBody: T,
        apiRequest: suspend (request: T) -> R?
    ): R? {

        // Overwrites any token the caller had already set on the body, even with null before
        // anything is cached.
        requestBody.workflowJWT = workflowJWT
        requestBody.digitalFormJWT = digitalFormJWT

        val response = apiRequest(requestBody)

        // A null response leaves both caches as they were.
        response?.let { responseBody ->

            if (workflowJWT.isNullOrBlank()) {
                // Taken while the cache is null or blank. If the first response carries a blank
                // token, the next response's token still fills it.
                workflowJWT = responseBody.workflowJWT
            }

            // Checked separately from the workflow token, so one token can be cached while the
            // other is filled from a later response.
            if (digitalFormJWT.isNullOrBlank()) {
                digitalFormJWT = responseBody.digitalFormJWT
            }

        }

        // Returned unchanged, whether or not its tokens were cached.
        return response
    }

    /**
     * The function reference ties the body type to the response type, so the return type is
     * inferred as WorkflowListResponse?.
     */
    suspend fun getWorkflowList(queryBody: WorkflowQueryBody) = request(
        requestBody = queryBody,
        apiRequest = dataSource::getWorkflowList
    )

    suspend fun searchWorkflowList(queryBody: WorkflowQueryBody) = request(
        requestBody = queryBody,
        apiRequest = dataSource::searchWorkflowList
    )

    /**
     * A star-projected body still fits request, which needs only IJwtRequestBody.
     */
    suspend fun getWorkflowPermissions(queryBody: WorkflowRequestBody<*>) = request(
        requestBody = queryBody,
        apiRequest = dataSource::getWorkflowPermissions
    )

    suspend fun deleteWorkflowList(deleteBody: WorkflowRequestBody<DeleteBody>) = request(
        requestBody = deleteBody,
        apiRequest = dataSource::deleteWorkflowList
    )

    suspend fun reassignWorkflowList(reassignBody: WorkflowRequestBody<ReassignBody>) = request(
        requestBody = reassignBody,
        apiRequest = dataSource::reassignWorkflowList
    )

}
