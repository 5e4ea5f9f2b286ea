package jumpforward.foundation.network.helper.ion

import com.koushikdutta.async.future.Future
import jumpforward.foundation.network.helper.ApiJob

/**
 * The [ApiJob] of an Ion request: each call goes to the request's future.
 */
class IonJob(private val future: Future<*>) : ApiJob {
    override fun cancel(): Boolean = future.cancel()
    override fun isCancelled(): Boolean = future.isCancelled
    override fun isDone(): Boolean = future.isDone
}
