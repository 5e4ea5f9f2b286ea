/*
 * Builds the JSON bodies for the two ticket-assignment calls and posts them through JsonApiHelper.
 * The parsed result goes to the caller's CompletionHandler, and neither method returns anything.
 * Each call reads the session key from GlobalAppData when it runs and creates a fresh helper and
 * request, so no state is kept between calls. The sport and event ids go into both bodies under
 * the same property names.
 */
package jumpforward.feature.dordetra.data

import active.jfapplicationdata.GlobalAppData

import android.content.Context

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import jumpforward.feature.dordetra.domain.models.DordeTraModels.AssignDordeTraResponse
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket
import jumpforward.feature.dordetra.domain.models.DordeTraModels.SaveAssignDordeTraResponse
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class AssignTicketsRepo {
	fun retrieveAllRequisiteInfo(
		context: Context, sportId: Int, eventId: Int, availableTickets: Int,
		responseHandler: CompletionHandler<AssignDordeTraResponse>
	) {
		val sessionHashKey: String = GlobalAppData.getSessionHashKey()
		val jsonObject = JsonObject()
		jsonObject.addProperty("SessionHashKey", sessionHashKey)
		jsonObject.addProperty("SportID", sportId)
		jsonObject.addProperty("SportEventId", eventId)
		jsonObject.addProperty("AvailableTickets", availableTickets)
		val apiHelper = JsonApiHelper()
		// The response class given here is the type the reply body is parsed into before it
		// reaches responseHandler.
		val apiRequest = JsonApiRequest(
			"https://mobile.ticketing.example/DordeTra/AssignDordeTra",
			jsonObject,
			AssignDordeTraResponse::class.java
		)
		apiHelper.httpPost<AssignDordeTraResponse>(context, apiRequest, responseHandler)
	}

	fun saveAssignAndTransfer(
		context: Context,
		sportId: Int,
		eventId: Int,
		tickets: List<CompTicket>,
		responseHandler: CompletionHandler<SaveAssignDordeTraResponse>
	) {
		val sessionHashKey: String = GlobalAppData.getSessionHashKey()
		val jsonObject = JsonObject()
		jsonObject.addProperty("SessionHashKey", sessionHashKey)
		jsonObject.addProperty("SportID", sportId)
		jsonObject.addProperty("SportEventId", eventId)
		// Only CompTicket fields marked with @Expose are serialized, and unmarked fields are left
		// out of the request. An empty tickets list is sent as an empty JSON array.
		jsonObject.add("DordeTra",
			GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(tickets).asJsonArray)
		val apiHelper = JsonApiHelper()
		val apiRequest = JsonApiRequest(
			"https://mobile.ticketing.example/DordeTra/SaveComptixAssignment",
			jsonObject,
			SaveAssignDordeTraResponse::class.java
		)
		apiHelper.httpPost<SaveAssignDordeTraResponse>(context, apiRequest, responseHandler)
	}
}
