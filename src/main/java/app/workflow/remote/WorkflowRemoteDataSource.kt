/*
 * Implements AssignmentDataSource by posting JSON bodies to fixed server endpoints, one suspend
 * method per operation. Each method passes its body to postRequest, or to postTypedRequest when
 * the reply type is generic. Both helpers convert the body to a Gson JSON object, run it through
 * ApiHelper with the stored context, and parse the JsonObject reply into the requested type. The
 * context and the helper given at construction are the only state, so calls need no particular
 * order. A null reply from ApiHelper becomes a null result, because Gson returns null for a null
 * tree.
 */
package app.workflow.remote

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.workflow.data.AssignmentDataSource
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
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class WorkflowRemoteDataSource(private val context: Context, private val apiHelper: ApiHelper) : AssignmentDataSource {

    // Sends the body as a JSON tree and converts the JSON reply into the given class
    private suspend fun <T, R> postRequest(url: String, body: T, responseClass: Class<R>): R? {
        // A new Gson instance is built on every call. The body must serialize to a JSON object; a
        // null body, or one that serializes to a primitive or an array, makes asJsonObject throw
        // IllegalStateException.
        val gsonBody = Gson().toJsonTree(body).asJsonObject
        // The reply is requested as a plain JsonObject, and the conversion into R happens
        // afterwards with Gson instead of inside the request.
        val request = JsonBodyRequest(
            url,
            gsonBody,
            JsonObject::class.java
        )

        // The request asks for a JsonObject reply, so it is cast back to JsonObject; a reply of any other type
        // throws ClassCastException.
        val response = apiHelper.execute(context, request) as JsonObject?

        return Gson().fromJson(response, responseClass)
    }

    // Same as postRequest, for generic replies described by a type token
    private suspend fun <T, R> postTypedRequest(
        url: String,
        body: T,
        requestToken: TypeToken<R>
    ): R? {
        val gsonBody = Gson().toJsonTree(body).asJsonObject
        val request = JsonBodyRequest(
            url,
            gsonBody,
            JsonObject::class.java
        )

        // Uses the same JsonObject cast as postRequest, so a reply of any other type also throws
        // ClassCastException here.
        val response = apiHelper.execute(context, request) as JsonObject?

        return Gson().fromJson<R>(response, requestToken.type)
    }

    override suspend fun startWorkflowsWithValidation(body: StartWorkflowsBody): StartWorkflowsValidationResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/StartWorkflowsWithValidation",
            body, StartWorkflowsValidationResponse::class.java
        )


    override suspend fun getInstanceNodesTotalCount(body: GetInstanceNodesTotalCountRequestBody): GetInstanceNodesTotalCountResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/GetWorkflowInstanceNodesTotalCount",
            body, GetInstanceNodesTotalCountResponse::class.java
        )


    /**
     * Takes the same body type as startWorkflowsWithValidation but posts it to
     * StartDigitalWorkflows and parses a StartWorkflowsResponse instead of a validation reply.
     */
    override suspend fun startDigitalWorkflows(body: StartWorkflowsBody): StartWorkflowsResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/StartDigitalWorkflows",
            body, StartWorkflowsResponse::class.java
        )


    /**
     * Reject, reassign, approve and decline all parse their replies into ActionResponse, so
     * callers can handle the four actions the same way.
     */
    override suspend fun processReject(body: ProcessRejectBody): ActionResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/ProcessReject",
            body, ActionResponse::class.java
        )


    override suspend fun getRenreTiaItemsCount(body: RenreTiaItemsCountQueryBody): RenreTiaCountResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/GetRenreTiaItemsCount",
            body, RenreTiaCountResponse::class.java
        )


    /**
     * Posts to the same StartDigitalWorkflow path as startSingleDigitalWorkflow, but sends an
     * AlviRixBody and parses the reply as AlviRixResponse.
     */
    override suspend fun assignDigitalWorkflow(body: AlviRixBody): AlviRixResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/StartDigitalWorkflow",
            body, AlviRixResponse::class.java
        )


    /**
     * Form categories and form library items are posted under the FormLibrary path; every other
     * method here uses Pipeline.
     */
    override suspend fun getFormCategories(body: GetFormCategoriesBody): GetFormCategoriesResponse? =
        postRequest(
            "https://app.portal.example/FormLibrary/GetFormCategories",
            body, GetFormCategoriesResponse::class.java
        )


    /**
     * WorkflowResponse<Boolean> is generic, so this call goes through postTypedRequest with a
     * token that keeps the Boolean type argument for Gson.
     */
    override suspend fun deleteEvaluationTasks(body: WorkflowRequestBody<DeleteBody>): WorkflowResponse<Boolean>? =
        postTypedRequest(
            "https://app.portal.example/Pipeline/DeleteEvaluationTasks",
            body,
            DeleteEvaluationTypeToken()
        )


    override suspend fun getReassignData(body: ReassignDataBody): ReassignDataResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/GetReassignData",
            body, ReassignDataResponse::class.java
        )


    override suspend fun processReassign(body: ProcessReassignBody): ActionResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/ProcessReassign",
            body, ActionResponse::class.java
        )


    override suspend fun getFormLibraryItemsByCategoryId(body: LibraryQueryRequestBody): LibraryQueryResponse? =
        postRequest(
            "https://app.portal.example/FormLibrary/GetFormLibraryItemsByCategoryId",
            body, LibraryQueryResponse::class.java
        )


    /**
     * Any WorkflowRequestBody payload type is accepted, because toJsonTree serializes from the
     * object's runtime class.
     */
    override suspend fun getEvaluationPermissions(body: WorkflowRequestBody<*>):
            WorkflowResponse<WorkflowPermissionEntity>? =
        postTypedRequest(
            "https://app.portal.example/Pipeline/GetEvaluationPermissions",
            body,
            EvaluationPermissionsTypeToken()
        )


    /**
     * Shares its endpoint with assignDigitalWorkflow. Here the reply is parsed as
     * StartWorkflowResponse, so one server reply is read through two different classes.
     */
    override suspend fun startSingleDigitalWorkflow(body: StartWorkflowBody): StartWorkflowResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/StartDigitalWorkflow",
            body, StartWorkflowResponse::class.java
        )


    override suspend fun getDigitalWorkflows(body: GetDigitalWorkflowRequestBody): GetDigitalWorkflowResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/GetDigitalWorkflows",
            body, GetDigitalWorkflowResponse::class.java
        )


    override suspend fun processApprove(body: ProcessApproveBody): ActionResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/ProcessApprove",
            body, ActionResponse::class.java
        )


    override suspend fun processDecline(body: ProcessDenyBody): ActionResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/ProcessDecline",
            body, ActionResponse::class.java
        )


    /**
     * Like every other method here, this one returns null when ApiHelper returns no reply, and
     * throws from the JsonObject cast when the reply is some other type.
     */
    override suspend fun getRenreTiaFilterOptions(body: FilterRequestBody): FiltersListResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/GetRenreTiaFilterOptions",
            body, FiltersListResponse::class.java
        )


    /**
     * Posts to the _V2 path, so RenreTiaListResponse must match that endpoint's reply shape.
     */
    override suspend fun getRenreTia(body: RenreTiaQueryBody): RenreTiaListResponse? =
        postRequest(
            "https://app.portal.example/Pipeline/GetRenreTia_V2",
            body, RenreTiaListResponse::class.java
        )
}
