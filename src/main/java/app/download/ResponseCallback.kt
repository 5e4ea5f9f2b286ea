package app.download

/**
 * Receives the outcome of a request: the error, or null and the parsed response.
 */
fun interface ResponseCallback<T> {
    fun onResponse(e: Exception?, response: T?)
}
