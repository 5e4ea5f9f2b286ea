package app.download

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * A request whose JSON object payload is sent as the body. The response is parsed into
 * [responseClass], or into the type of a [TypeToken] when one is given instead.
 */
class JsonBodyRequest<T>(
    url: String,
    headerValue: Map<String, String>? = null,
    val params: JsonObject?,
    responseClass: Class<T>?,
) : ApiRequest<T>(url) {

    /** The payload that the engine sends. */
    val payload: JsonObject?
        get() = params

    init {
        headers = headerValue
        type = responseClass
    }

    constructor(url: String, params: JsonObject?, responseClass: Class<T>) :
        this(url, null, params, responseClass)

    constructor(url: String, params: JsonObject?, typeToken: TypeToken<T>) :
        this(url, null, params, null) {
        converter = typeToken
    }
}
