/*
 * A request with an optional raw string body and a required response Class, which init sets; the
 * secondary constructor adds headers after the primary one runs.
 */
package jumpforward.foundation.network.helper

class StringApiRequest<T>(
    url: String,
    val body: String?,
    responseType: Class<T>
) : ApiRequest<T>(url) {

    init {
        this.responseType = responseType
    }

    constructor(
        url: String,
        headers: Map<String, String>,
        body: String?,
        responseType: Class<T>
    ) : this(url, body, responseType) {
        this.headers = headers
    }
}
