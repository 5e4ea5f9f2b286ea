/*
 * Adapts a coroutine Deferred into a Guava ListenableFuture. It registers a completion handler
 * that forwards the value, a cancellation or a failure to the adapter's completer.
 */
package app.concurrent

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T>
{
    return CallbackToFutureAdapter.getFuture { completer ->
        attachCompleter(deferred = this, tag, completer)
    }
}

private fun <T> attachCompleter(deferred: Deferred<T>, tag: Any?, completer: CallbackToFutureAdapter.Completer<T>): Any?
{
    deferred.invokeOnCompletion { th ->
        when (th) {
            // A null cause means normal completion, so getCompleted returns the value without
            // suspending.
            null -> completer.set(deferred.getCompleted())
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(th)
        }
    }
    return tag
}
