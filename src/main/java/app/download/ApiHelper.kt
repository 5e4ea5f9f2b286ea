package app.download

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import network.RequestExecutorFactory

/**
 * The app's entry point for JSON API calls. Each call gets an engine from [client] (by default
 * [network.RequestExecutor] with a 60 s timeout and no cache) and sends the request through it.
 * Like generation A's JsonApiHelper it is also a coroutine scope on the main thread, in which the
 * repositories launch their suspending requests.
 */
open class ApiHelper(private val client: BaseHttpClient = RequestExecutorFactory(HttpConfiguration())) :
    CoroutineScope by CoroutineScope(Dispatchers.Main) {

    private val engine: HttpEngine
        get() = client.createClient()

    /** Sends the request; [callback] gets the error or the parsed response. */
    fun <T> execute(context: Context, request: ApiRequest<T>, callback: ResponseCallback<T>): RequestTask =
        engine.executeAsync(context, request, callback)

    fun <T> send(context: Context, request: ApiRequest<T>, callback: ResponseCallback<T>): RequestTask =
        execute(context, request, callback)

    fun <T> request(context: Context, request: ApiRequest<T>, callback: ResponseCallback<T>): RequestTask =
        execute(context, request, callback)

    fun <T> enqueue(context: Context, request: ApiRequest<T>, callback: ResponseCallback<T>): RequestTask =
        execute(context, request, callback)

    protected fun <T> enqueueRequest(context: Context, request: ApiRequest<T>, callback: ResponseCallback<T>): RequestTask =
        execute(context, request, callback)

    /** Suspends until the response arrives; an error or an empty response gives null. */
    suspend fun <T> execute(context: Context, request: ApiRequest<T>): T? =
        engine.executeSuspend(context, request)

    suspend fun <T> executeRequest(context: Context, request: ApiRequest<T>): T? =
        execute(context, request)

    suspend fun <T> request(context: Context, request: ApiRequest<T>): T? =
        execute(context, request)

    /** Blocks the calling thread until the response arrives. */
    fun <T> executeSync(context: Context, request: ApiRequest<T>): T? =
        engine.executeSync(context, request)

    /**
     * Suspends until the response arrives and returns it; an error, or a response that could not
     * be read, is thrown.
     */
    protected suspend fun <T> awaitRequest(context: Context, request: ApiRequest<T>): T =
        suspendCoroutine { continuation ->
            execute(context, request) { e, response ->
                when {
                    e != null -> continuation.resumeWithException(e)
                    response == null -> continuation.resumeWithException(IllegalStateException("Empty response from ${request.url}"))
                    else -> continuation.resume(response)
                }
            }
        }
}
