/*
 * Holds one request's URL, optional headers, HTTP method (POST unless changed) and a Class or Gson
 * TypeToken target.
 */
package app.download

import com.google.gson.reflect.TypeToken

open class ApiRequest<T>(val url: String) {
    var headers: Map<String, String>? = null
    var method: String = "POST"
    var type: Class<T>? = null
    var converter: TypeToken<T>? = null

    constructor(url: String, headers: Map<String, String>): this(url) {
        this.headers = headers
    }
}
