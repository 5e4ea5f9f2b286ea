package app.download

/**
 * Receives the outcome of a request: the error, or null and the parsed response.
 */
fun interface ResponseCallback<T> {
    fun onResponse(e: Exception?, response: T?)

    /** The engine's completion call; it hands the outcome to [onResponse]. */
    fun onComplete(e: Exception?, response: T?) = onResponse(e, response)
}
