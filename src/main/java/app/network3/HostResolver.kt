/*
 * Resolves a host name to an address on one background thread and blocks the caller until the
 * lookup ends, so concurrent calls run one at a time.
 */
package app.network3

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HostResolver {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun resolve(url: String): InetAddress? {
        val future = executor.submit(ResolveTask(url))
        return future.get()
    }

    inner class ResolveTask(private val host: String) : Callable<InetAddress?> {
        override fun call(): InetAddress? {
            return try {
                InetAddress.getByName(host)
            } catch (e: UnknownHostException) {
                // An unknown host yields null instead of an exception.
                null
            }
        }

    }
}
