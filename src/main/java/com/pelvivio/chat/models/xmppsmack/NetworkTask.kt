/*
 * Resolves a host name to an InetAddress on a background thread while the caller blocks until the
 * lookup ends. execute submits a ParseTask and waits on its Future; an unknown host yields null
 * instead of an exception.
 */
package com.pelvivio.chat.models.xmppsmack

import android.util.Log
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class NetworkTask {
    /**
     * With a single thread, lookups from one instance run one at a time.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(url: String): InetAddress? {
        val parseThread = executor.submit(ParseTask(url))
        // get() blocks, and any other failure in the lookup is rethrown wrapped in
        // ExecutionException.
        return parseThread.get()
    }

    // Resolves the host name off the calling thread; null if it cannot be resolved
    inner class ParseTask(private val url: String) : Callable<InetAddress?> {

        override fun call(): InetAddress? {
            var addr :InetAddress?
            try {
                addr = InetAddress.getByName(url)
            } catch (e: UnknownHostException) {
                Log.d("NetworkTask:", "UnknownHostException: ${e.message}")
                addr = null
            }
            return addr
        }
    }

}
