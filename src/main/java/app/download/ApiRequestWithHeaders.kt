package app.download

import com.google.gson.JsonObject
import com.google.gson.JsonParser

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

    /** The same with a body already written as JSON text (an object). */
    constructor(url: String, headers: Map<String, String>, payload: String, responseClass: Class<T>) :
        this(url, headers, JsonParser.parseString(payload).asJsonObject, responseClass)
}
