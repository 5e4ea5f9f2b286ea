/*
 * Callback that receives an exception or a response, both nullable.
 */
package jumpforward.foundation.network.helper

fun interface CompletionHandler<T> {
    fun onHandle(e: Exception?, response: T?)
}
