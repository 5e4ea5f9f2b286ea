/*
 * Sends HTTP requests through the Ion library by turning an ApiRequest into a configured Ion
 * builder and then into a typed response future. Both post variants and get build the request
 * through getIonBuilder, which takes the shared default Ion instance, rewrites the URL, and
 * applies caching, headers, body and timeout. The post variants then attach a callback through
 * handlePostCompletion, while get blocks on the future. Outside the Prod flavor, the builder step
 * first installs the TLS context and trust manager from SslContextProvider.
 */
package jumpforward.foundation.network.helper.ion

import android.content.Context
import app.net.ServerOverride
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders
import jumpforward.foundation.network.helper.ApiJob
import jumpforward.foundation.network.helper.ApiRequest
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.HttpConfiguration
import jumpforward.foundation.network.helper.HttpImp
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.network.helper.StringApiRequest
import jumpforward.foundation.network.helper.ssl.SslContextProvider
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class IonHttpImp(private val configuration: HttpConfiguration) : HttpImp {

    /**
     * Bridges the Ion callback to a coroutine. An exception and a null result both resume with
     * null, so callers cannot tell a failure from an empty response.
     */
    override suspend fun <T> post(scope: Context, apiRequest: ApiRequest<T>): T? {
        return suspendCoroutine { cont ->
            val callback = object : FutureCallback<T> {
                override fun onCompleted(e: Exception?, result: T?) =
                    if (e != null || (result == null)) {
                        cont.resume(null)
                    } else {
                        cont.resume(result)
                    }
            }
            handlePostCompletion(scope, apiRequest, callback)
        }
    }

    /**
     * Passes the exception and result to the handler unchanged, and returns an IonJob wrapping the
     * pending future.
     */
    override fun <T> post(scope: Context, apiRequest: ApiRequest<T>, completionHandler: CompletionHandler<T>): ApiJob {
        val callback = object : FutureCallback<T> {
            override fun onCompleted(e: Exception?, result: T?) {
                completionHandler.onHandle(e, result)
            }
        }
        return handlePostCompletion(scope, apiRequest, callback)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun <T> get(scope: Context, apiRequest: ApiRequest<T>): T? {
        // This overwrites the request's method, so a reused ApiRequest stays GET afterwards.
        // Future.get blocks the calling thread until Ion completes, and a failed request surfaces
        // as ExecutionException.
        apiRequest.method = "GET"
        val ionBuilder = getIonBuilder(scope, apiRequest)
        return if (apiRequest.responseType != null) {
            ionBuilder.`as`(apiRequest.responseType).get()
        } else {
            ionBuilder.`as`(apiRequest.responseTypeToken).get()
        }
    }

    private fun <T> handlePostCompletion(scope: Context, apiRequest: ApiRequest<T>, doneCb: FutureCallback<T>): IonJob {
        val ionBuilder = getIonBuilder(scope, apiRequest)
        // When responseType is set it decides how the body is parsed; otherwise responseTypeToken
        // does.
        val futureResponse = if (apiRequest.responseType != null) {
            ionBuilder.`as`(apiRequest.responseType)
        } else {
            ionBuilder.`as`(apiRequest.responseTypeToken)
        }
        futureResponse.setCallback(doneCb)
        return IonJob(futureResponse)
    }

    private fun <T> getIonBuilder(scope: Context, apiRequest: ApiRequest<T>): Builders.Any.B {
        // Ion.getDefault hands back one shared instance, so the SSL setup below changes it for
        // every request made through that instance, and it is reapplied on each call.
        val ionInstance = Ion.getDefault(scope)
        // Non-production flavors use the relaxed SSL setup
        if (BuildConfig.FLAVOR != "Prod") {
            configureSslContext(ionInstance)
        }
        val ionBuilder = ionInstance.build(scope)
                .load(apiRequest.method, ServerOverride.rewrite(apiRequest.url)) as Builders.Any.B
        if (configuration.noCache)
            ionBuilder.noCache()
        // Each header entry is set in map order; a null map adds no headers.
        apiRequest.headers?.let {
            for ((key, value) in it)
                ionBuilder.setHeader(key, value)
        }
        // Only the String and Json request subtypes carry a body, and only when that body is
        // non-null; any other ApiRequest is sent without one.
        if (apiRequest is StringApiRequest<*>) {
            val stringApiRequest = apiRequest as StringApiRequest<T>
            stringApiRequest.body?.let {
                ionBuilder.setStringBody(stringApiRequest.body)
            }
        } else if (apiRequest is JsonApiRequest<*>) {
            val jsonApiRequest = apiRequest as JsonApiRequest<T>
            jsonApiRequest.body?.let {
                ionBuilder.setJsonObjectBody(jsonApiRequest.body)
            }
        }
        ionBuilder.setTimeout(configuration.timeout)
        return ionBuilder
    }

    private fun configureSslContext(ionInstance: Ion) {
        val sslMiddleware = ionInstance.httpClient.sslSocketMiddleware
        sslMiddleware.setSSLContext(SslContextProvider.sslContext)
        sslMiddleware.setTrustManagers(arrayOf(SslContextProvider.trustManager))
    }
}
