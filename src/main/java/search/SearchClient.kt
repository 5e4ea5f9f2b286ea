/*
 * Sends a search as a JsonBodyRequest, so RequestExecutor sends the parameter object as a JSON
 * body and parses the reply into responseType.
 */
package search

import android.content.Context
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import com.google.gson.JsonObject

class SearchClient : ApiHelper() {

    fun <T> search(context: Context, searchParam: JsonObject, searchUrl: String, responseType: Class<T>, completionHandler: ResponseCallback<T>) {

        execute(context, JsonBodyRequest(searchUrl, searchParam, responseType), completionHandler)
    }
}
