/*
 * Forwards each POST and GET to the HttpImp from its factory, using an Ion-based factory with
 * default settings when none is given.
 */
package jumpforward.foundation.network.helper

import android.content.Context

import java.util.concurrent.ExecutionException

import jumpforward.foundation.network.helper.ion.IonImpFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Delegating to a Main-dispatcher CoroutineScope lets this helper and its subclasses launch
 * coroutines on the main thread.
 */
open class JsonApiHelper(private val factory: HttpImpFactory = IonImpFactory(HttpConfiguration())) : CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * The getter asks the factory on every access, so each call may get a different HttpImp,
     * depending on the factory.
     */
    private val imp: HttpImp
        get() = factory.getImp()

    suspend fun <T> httpPost(scope: Context, apiRequest: ApiRequest<T>): T? {
        return imp.post(scope, apiRequest)
    }

    fun <T> httpPost(scope: Context, apiRequest: ApiRequest<T>, completionHandler: CompletionHandler<T>): ApiJob {
        return imp.post(scope, apiRequest, completionHandler)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun <T> get(scope: Context, apiRequest: ApiRequest<T>): T? {
        return imp.get(scope, apiRequest)
    }
}
