package network

import android.content.Context
import app.download.ApiRequest
import app.download.ApiRequest2
import app.download.ApiRequestWithHeaders
import app.download.HttpConfiguration
import app.download.HttpEngine
import app.download.RequestTask
import app.download.ResponseCallback
import builders.RequestBuilder
import futures.TicketRequestStatus
import http.ApiClient
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ssl.SslSettings

class RequestExecutor(private val configuration: HttpConfiguration) : HttpEngine {

    private fun configureClient(client: ApiClient) {
        client.httpClient().sslOptions().setSocketFactory(SslSettings.Trust.socketFactory())
        client.httpClient().sslOptions().setTrustManagers(arrayOf(SslSettings.Trust.trustManager()))
    }

    private fun <T> buildCall(context: Context, request: ApiRequest<T>): RequestBuilder {
        val client = ApiClient.instance(context)
            .apply {
                // Caching is turned off on the shared client every time a call is built.
                networkOptions().cacheOptions().setEnabled(false)
            }
            .requestManager(context)
            .create(request.method, request.url)
            as RequestBuilder

        if (configuration.isNoCache) {
            client.disableCache()
        }

        // Headers are added in map order; a null map adds none.
        request.headers?.forEach { (k, v) ->
            client.addHeader(k, v)
        }

        when (request) {
            is ApiRequestWithHeaders<*> -> {
                // A null payload leaves the body unset for this request type.
                request.payload?.let { client.setBody(it) }
            }

            is ApiRequest2<*> -> {
                // ApiRequest2 sends its payload as parameters; with no payload an empty body is
                // sent instead.
                request.payload?.let { client.setParams(it) } ?: client.setBody("")
            }
        }

        client.setTimeout(configuration.timeoutMillis)

        return client
    }

    private fun <T> enqueue(context: Context, request: ApiRequest<T>, callback: TicketRequestStatus<T>): JobHandle {
        val base = buildCall(context, request)
        // A declared type takes precedence; the converter is used only when type is null.
        val job = request.type?.let { base.withType(it) } ?: base.withConverter(request.converter)
        job.enqueue(callback)

        return JobHandle(job)
    }

    override suspend fun <T> executeSuspend(context: Context, request: ApiRequest<T>): T? {
        return suspendCoroutine { continuation ->
            enqueue(context, request, object : TicketRequestStatus<T> {
                override fun onResult(e: Exception?, o: T?) {
                    // Errors and null results both yield null, so callers cannot tell failure from
                    // an empty response.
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
            completionHandler.onComplete(e, o)
        }
    }

    override fun <T> executeSync(scope: Context, apiRequest: ApiRequest<T>): T? {
        // This overwrites the caller's method, so a reused request stays GET afterwards.
        apiRequest.method = "GET"
        val base = buildCall(scope, apiRequest)
        val type = apiRequest.type
        return if (type != null) base.withType(type).get() else base.withConverter(apiRequest.converter).get()
    }
}
