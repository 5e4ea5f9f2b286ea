package jumpforward.foundation.network.helper

/**
 * The handle of a request sent through [JsonApiHelper]: it can be cancelled, and tells whether it
 * finished.
 */
interface ApiJob {
    fun cancel(): Boolean
    fun isCancelled(): Boolean
    fun isDone(): Boolean
}
