/*
 * Adapts an Ion future to the app's RequestTask, passing cancel and status queries straight to the
 * wrapped future.
 */
package network

import app.download.RequestTask
import com.koushikdutta.async.future.Future

internal class JobHandle(private val jobStatus: Future<*>) : RequestTask {
    override fun cancel(): Boolean = jobStatus.cancel()
    override fun isCancelled(): Boolean = jobStatus.isCancelled()
    override fun isDone(): Boolean = jobStatus.isDone()
}
