/*
 * Posts one page of a search. The JSON parameters, URL and expected response class go to the
 * inherited httpPost, and the completion handler receives the outcome.
 */
package jumpforward.feature.zentezo.search.network

import android.content.Context

import com.google.gson.JsonObject

import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest

class MainSearchNetworkHelper : JsonApiHelper() {
    fun <T> loadNextPage(context: Context, searchParam: JsonObject, searchUrl: String, responseType: Class<T>, completionHandler: CompletionHandler<T>) {
        httpPost(context, JsonApiRequest<T>(searchUrl, searchParam, responseType), completionHandler)
    }
}
