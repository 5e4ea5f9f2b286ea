package app.download

import android.content.Context

/**
 * Sends an [ApiRequest] and hands back its typed response: suspending, through a callback that
 * returns a cancellable [RequestTask], or blocking.
 */
interface HttpEngine {

    suspend fun <T> executeSuspend(context: Context, request: ApiRequest<T>): T?

    fun <T> executeAsync(scope: Context, apiRequest: ApiRequest<T>, completionHandler: ResponseCallback<T>): RequestTask

    fun <T> executeSync(scope: Context, apiRequest: ApiRequest<T>): T?
}
