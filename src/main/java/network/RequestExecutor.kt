/*
 * Runs ApiRequest objects through the Ion HTTP client as the app's HttpEngine. buildCall builds
 * each call from the request and the shared HttpConfiguration: it rewrites the URL, optionally
 * turns off caching, adds headers, sets a body according to the request's class, and applies the
 * timeout. enqueue picks how the response is parsed and attaches a callback, and both the suspend
 * and async entry points go through it. executeSync parses the same way but blocks on the future.
 */
package network

import android.content.Context
import app.download.ApiRequest
import app.download.JsonBodyRequest
import app.download.ApiRequestWithHeaders
import app.download.HttpConfiguration
import app.download.HttpEngine
import app.download.RequestTask
import app.download.ResponseCallback
import app.net.ServerOverride
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders.Any.B
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import jumpforward.foundation.network.helper.ssl.SslContextProvider

class RequestExecutor(private val configuration: HttpConfiguration) : HttpEngine {

    private fun configureClient(client: Ion) {
        client.httpClient.sslSocketMiddleware.setSSLContext(SslContextProvider.sslContext)
        client.httpClient.sslSocketMiddleware.setTrustManagers(arrayOf(SslContextProvider.trustManager))
    }

    /**
     * Each call starts from the default Ion instance with its response cache turned off, and the
     * method and URL are loaded only after ServerOverride.rewrite has mapped the URL.
     */
    private fun <T> buildCall(context: Context, request: ApiRequest<T>): B {
        val client = Ion.getDefault(context)
            .apply {
                configure().responseCache.setCaching(false)
            }
            .build(context)
            .load(request.method, ServerOverride.rewrite(request.url))
            as B

        if (configuration.noCache) {
            client.noCache()
        }

        // Headers are added one pair at a time, and a null header map adds none.
        request.headers?.forEach { (k, v) ->
            client.addHeader(k, v)
        }

        // Only the first matching branch runs, and a request that matches neither branch is sent
        // with no body.
        when (request) {
            is ApiRequestWithHeaders<*> -> {
                request.payload?.let { client.setJsonObjectBody(it) }
            }

            is JsonBodyRequest<*> -> {
                // JsonBodyRequest sends its payload as parameters; with no payload an empty body is
                // sent instead.
                request.payload?.let { client.setJsonObjectBody(it) } ?: client.setStringBody("")
            }
        }

        client.setTimeout(configuration.timeout)

        return client
    }

    private fun <T> enqueue(context: Context, request: ApiRequest<T>, callback: FutureCallback<T>): JobHandle {
        val base = buildCall(context, request)
        // A non-null request.type sets the parse target, and otherwise the request's converter is
        // used; executeSync makes the same choice.
        val job = request.type?.let { base.`as`(it) } ?: base.`as`(request.converter)
        job.setCallback(callback)

        return JobHandle(job)
    }

    override suspend fun <T> executeSuspend(context: Context, request: ApiRequest<T>): T? {
        return suspendCoroutine { continuation ->
            enqueue(context, request, object : FutureCallback<T> {
                override fun onCompleted(e: Exception?, o: T?) {
                    // An error and a null result both resume with null, so callers of
                    // executeSuspend cannot tell a failure from an empty response.
                    if (e != null || o == null) {
                        continuation.resume(null)
                    }
                    else {
                        continuation.resume(o)
                    }
                }
            })
        }
    }

    override fun <T> executeAsync(scope: Context, apiRequest: ApiRequest<T>, completionHandler: ResponseCallback<T>) : RequestTask {
        return enqueue(scope, apiRequest) { e, o ->
            completionHandler.onResponse(e, o)
        }
    }

    override fun <T> executeSync(scope: Context, apiRequest: ApiRequest<T>): T? {
        val base = buildCall(scope, apiRequest)
        val type = apiRequest.type
        // get() blocks the calling thread until the response arrives or the call fails.
        return if (type != null) base.`as`(type).get() else base.`as`(apiRequest.converter).get()
    }
}
