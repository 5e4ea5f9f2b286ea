/*
 * Declares the per-stream callbacks a connection delivers, each keyed by stream id, plus one
 * shared no-op implementation. Only onData may throw IOException, because it hands over a source
 * whose bytes the implementation must read or skip.
 */
package http2

import java.io.IOException
import okio.BufferedSource

/** Callbacks for requests, headers, data and resets on a connection's streams. */
interface Listener {

    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Accepts every call and skips the bytes of any data it receives. */
        @JvmField
        val noop: Listener = NoopListener()
        // Every Boolean callback here returns true and otherwise ignores its arguments.
        private class NoopListener : Listener {
            override fun onReset(streamId: Int, errorCode: ErrorCode) {

            }

            @Throws(IOException::class)
            override fun onData(
                streamId: Int,
                source: BufferedSource,
                length: Int,
                inFinished: Boolean
            ): Boolean {
                // Skipping all length bytes leaves the source positioned after this data, so
                // whatever reads it next doesn't see these bytes.
                source.skip(length.toLong())
                return true
            }

            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                inFinished: Boolean
            ): Boolean {
                return true
            }

        }
    }
}
