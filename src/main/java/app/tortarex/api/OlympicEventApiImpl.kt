/*
 * Implements OlympicEventApi with four JSON posts under the Prospect path: read a prospect's
 * events, add one, delete one, and fetch sport options. Each call serializes its body with null
 * fields kept, goes through the inherited post, and yields null when the service has no context.
 */
package app.tortarex.api

import android.content.Context
import app.download.ApiHelper
import app.prospect.remote.OlympicEventApi
import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventRequestBody
import jumpforward.feature.tortarex.data.entity.DeleteOlympicEventResponse
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsRequestBody
import jumpforward.feature.tortarex.data.entity.GetOlympicSportOptionsResponse
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsRequestBody
import jumpforward.feature.tortarex.data.entity.GetProspectOlympicEventsResponse
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventRequestBody
import jumpforward.feature.tortarex.data.entity.SaveOlympicEventResponse
import com.google.gson.reflect.TypeToken

class OlympicEventApiImpl(
    context: Context?,
    apiHelper: ApiHelper
) : BaseApiService(context, apiHelper), OlympicEventApi {
    override suspend fun getProspectOlympicEvents(body: GetProspectOlympicEventsRequestBody): GetProspectOlympicEventsResponse? {
        // Posts to GetOlympicSportsData, so the endpoint name does not match the method name.
        return post(
            "https://mobile.recruitdesk.example/Prospect/GetOlympicSportsData",
            body,
            object : TypeToken<GetProspectOlympicEventsResponse?>() {})
    }

    override suspend fun saveOlympicEvent(body: SaveOlympicEventRequestBody): SaveOlympicEventResponse? {
        // Saving posts to AddOlympicSportData; the result is still nullable because post returns
        // R? even though this token has no ?.
        return post(
            "https://mobile.recruitdesk.example/Prospect/AddOlympicSportData",
            body,
            object : TypeToken<SaveOlympicEventResponse>() {})
    }

    override suspend fun deleteOlympicEvent(body: DeleteOlympicEventRequestBody): DeleteOlympicEventResponse? {
        // Deletion posts to DelOlympicSportData.
        return post(
            "https://mobile.recruitdesk.example/Prospect/DelOlympicSportData",
            body,
            object : TypeToken<DeleteOlympicEventResponse>() {})
    }

    override suspend fun getOlympicSportOptions(body: GetOlympicSportOptionsRequestBody): GetOlympicSportOptionsResponse? {
        // Sport options come from the same Prospect path and use the same nullable-token form as
        // the events read above.
        return post(
            "https://mobile.recruitdesk.example/Prospect/GetOlympicSportOptions",
            body,
            object : TypeToken<GetOlympicSportOptionsResponse?>() {})
    }
}
