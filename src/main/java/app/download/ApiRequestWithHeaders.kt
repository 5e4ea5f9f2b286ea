package app.download

import com.google.gson.JsonObject

/**
 * A request with its own headers and a JSON object body, parsed into [responseClass].
 */
class ApiRequestWithHeaders<T>(
    url: String,
    headers: Map<String, String>,
    val payload: JsonObject?,
    responseClass: Class<T>,
) : ApiRequest<T>(url, headers) {
    init {
        type = responseClass
    }
}
