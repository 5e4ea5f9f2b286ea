/*
 * Sends evaluation-inbox requests to the mobile service as JSON POSTs and turns the JSON replies
 * into typed results. Each public method picks an endpoint and passes its body to one of two
 * private helpers. The list calls name a plain result class. The permission, delete and reassign
 * calls pass a TypeToken because their WorkflowResponse result is generic. Both helpers serialize
 * the body with Gson, post it through JsonApiHelper with the stored Context, and deserialize the
 * returned JsonObject; no state is kept between calls, so they need no order.
 */
package jumpforward.feature.evaluationinbox.data.repository.remote

import android.content.Context
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import jumpforward.feature.evaluationinbox.data.entity.DeleteBody
import jumpforward.feature.evaluationinbox.data.entity.ReassignBody
import jumpforward.feature.evaluationinbox.data.entity.WorkflowListResponse
import jumpforward.feature.evaluationinbox.data.entity.WorkflowPermissionEntity
import jumpforward.feature.evaluationinbox.data.entity.WorkflowQueryBody
import jumpforward.feature.workflow.data.entity.WorkflowRequestBody
import jumpforward.feature.workflow.data.entity.WorkflowResponse
import jumpforward.feature.evaluationinbox.data.repository.EvaluationInboxDataSource
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class EvaluationInboxRemoteDataSource(
    private val context: Context,
    private val apiHelper: JsonApiHelper,
) : EvaluationInboxDataSource {

    override suspend fun getWorkflowList(queryBody: WorkflowQueryBody): WorkflowListResponse =
        getWorkflowResult(
            url = "https://mobile.service.example/Pipeline/GetMyEvaluationTasks",
            requestBody = queryBody,
            clazz = WorkflowListResponse::class.java,
        )

    override suspend fun searchWorkflowList(queryBody: WorkflowQueryBody): WorkflowListResponse =
        getWorkflowResult(
            url = "https://mobile.service.example/Pipeline/SearchMyEvaluationTasks",
            requestBody = queryBody,
            clazz = WorkflowListResponse::class.java,
        )

    override suspend fun getWorkflowPermissions(queryBody: WorkflowRequestBody<*>): WorkflowResponse<WorkflowPermissionEntity> =
        getWorkflowResult(
            url = "https://mobile.service.example/Pipeline/GetEvaluationPermissions",
            requestBody = queryBody,
            responseTypeToken = object : TypeToken<WorkflowResponse<WorkflowPermissionEntity>>() {},
        )

    override suspend fun deleteWorkflowList(deleteBody: WorkflowRequestBody<DeleteBody>): WorkflowResponse<Boolean> =
        getWorkflowResult(
            url = "https://mobile.service.example/Pipeline/DeleteEvaluationTasks",
            requestBody = deleteBody,
            responseTypeToken = object : TypeToken<WorkflowResponse<Boolean>>() {},
        )

    /**
     * Reassignment is posted to the RollbackEvaluationTasks endpoint, with the same
     * Boolean-payload response shape as deletion.
     */
    override suspend fun reassignWorkflowList(reassignBody: WorkflowRequestBody<ReassignBody>): WorkflowResponse<Boolean> =
        getWorkflowResult(
            url = "https://mobile.service.example/Pipeline/RollbackEvaluationTasks",
            requestBody = reassignBody,
            responseTypeToken = object : TypeToken<WorkflowResponse<Boolean>>() {},
        )

    /**
     * The TypeToken keeps the full generic type, such as WorkflowResponse<Boolean>, at runtime,
     * while a Class object alone would erase the type argument before Gson sees it.
     */
    private suspend fun <T, R> getWorkflowResult(
        url: String,
        requestBody: T,
        responseTypeToken: TypeToken<R>,
    ): R {
        // asJsonObject throws unless the body serializes to a JSON object, so a null body, which
        // becomes JsonNull, fails here before any request is sent.
        val json = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(url, json, JsonObject::class.java)
        // The cast throws if httpPost returns null or anything other than a JsonObject, so callers
        // get an exception rather than an empty result.
        val response = apiHelper.httpPost(context, request) as JsonObject
        // Logging runs only after httpPost returns, so a failed request logs nothing. Only the
        // endpoint is written to the log.
        Log.d("HTTP", "request: $url")
        Log.d("HTTP", "response received: $url")
        return Gson().fromJson(response, responseTypeToken.type)
    }

    /**
     * Same serialize, post and parse sequence as the TypeToken variant, used when the result type
     * has no type arguments.
     */
    private suspend fun <T, R> getWorkflowResult(
        url: String,
        requestBody: T,
        clazz: Class<R>,
    ): R {
        val json = Gson().toJsonTree(requestBody).asJsonObject
        val request = JsonApiRequest(url, json, JsonObject::class.java)
        val response = apiHelper.httpPost(context, request) as JsonObject
        Log.d("HTTP", "request: $url")
        Log.d("HTTP", "response received: $url")
        return Gson().fromJson(response, clazz)
    }
}
