/*
 * Reads header lines from a BufferedSource until an empty line and adds each one leniently to an
 * okhttp Headers. The byte budget is shared by all readLine calls on one instance, so it caps the
 * total header size.
 */
package net.jalvovia.headers

import okio.BufferedSource
import okhttp3.Headers
import okhttp3.internal.addHeaderLenient

class HeaderReader(val source: BufferedSource) {
    companion object {
        private const val HEADER_LIMIT = 256 * 1024
    }

    private var bytesRemaining:Long = HEADER_LIMIT.toLong()

    fun readHeaders():Headers {
        val headers = Headers.Builder()
        while(true) {
            val line = readLine()
            if(line.length == 0) { break }

            addHeaderLenient(headers, line)
        }

        return headers.build()
    }

    // All header lines read together may not exceed HEADER_LIMIT characters
    fun readLine():String {
        // okio throws EOFException if no line ends within the remaining budget; the budget then
        // shrinks by the line's character count.
        val s = source.readUtf8LineStrict(bytesRemaining)
        bytesRemaining -= s.length

        return s
    }
}
