/*
 * Carries a request's URL, its method (POST unless changed), optional headers and the expected
 * response type as a Class or a Gson TypeToken.
 */
package jumpforward.foundation.network.helper

import com.google.gson.reflect.TypeToken

open class ApiRequest<T>(val url: String) {

    var responseType: Class<T>? = null
    var responseTypeToken: TypeToken<T>? = null
    var method: String = "POST"
    var headers: Map<String, String>? = null

    constructor(url: String, headers: Map<String, String>) : this(url) {
        this.headers = headers
    }
}
