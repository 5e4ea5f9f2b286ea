/*
 * Contract for an HTTP backend: a suspending POST, a blocking GET that can throw interruption or
 * execution errors, and a callback POST that returns an ApiJob.
 */
package jumpforward.foundation.network.helper

import android.content.Context

import java.util.concurrent.ExecutionException

interface HttpImp {

    suspend fun <T> post(scope: Context, apiRequest: ApiRequest<T>): T?
    @Throws(InterruptedException::class, ExecutionException::class)
    fun <T> get(scope: Context, apiRequest: ApiRequest<T>): T?
    fun <T> post(
        scope: Context,
        apiRequest: ApiRequest<T>,
        completionHandler: CompletionHandler<T>
    ): ApiJob
}
