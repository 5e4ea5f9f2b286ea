/*
 * A request with an optional Gson JsonObject body; the secondary constructors set either a
 * response Class or a TypeToken.
 */
package jumpforward.foundation.network.helper

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonApiRequest<T>(url: String, val body: JsonObject?) : ApiRequest<T>(url) {
    constructor(
        url: String,
        body: JsonObject?,
        responseType: Class<T>
    ) : this(url, body) {
        this.responseType = responseType
    }

    constructor(
        url: String,
        body: JsonObject?,
        responseTypeToken: TypeToken<T>
    ) : this(url, body) {
        this.responseTypeToken = responseTypeToken
    }

    /**
     * This one runs the Class constructor first and then adds headers; no constructor combines
     * headers with a TypeToken, though headers is a public var.
     */
    constructor(
        url: String,
        headers: Map<String, String>,
        body: JsonObject?,
        responseType: Class<T>
    ) : this(url, body, responseType) {
        this.headers = headers
    }
}
