package app.download

/**
 * A request that has been sent: it can be cancelled, and tells whether it finished.
 */
interface RequestTask {
    fun cancel(): Boolean
    fun isCancelled(): Boolean
    fun isDone(): Boolean
}
