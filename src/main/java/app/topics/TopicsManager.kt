/*
 * Exposes an abstract topics lookup that returns a ListenableFuture, plus a factory that wraps an
 * OlympicEventsStoreImpl obtained from a Context. create2 returns null when obtain yields null;
 * otherwise it returns the private implementation. That implementation runs the store's getTopics
 * inside a coroutine and adapts the resulting Deferred into a future for Java-style callers.
 */
package app.topics

import android.content.Context
import app.concurrent.asListenableFuture
import bottomCardData.LiveDataFlow
import bottomCardData.RequiresPermission
import com.google.common.util.concurrent.ListenableFuture
import topicsapi.FilterView
import topicsapi.FormOptionsFetcher
import topicsapi.OlympicEventsStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManager {

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    abstract fun getTopics(request: FormOptionsFetcher): ListenableFuture<FilterView?>

    companion object {
        /**
         * Creates a TopicsManager, or returns null when the underlying
         * topics manager can't be obtained for [context].
         */
        @JvmStatic
        fun create2(context: Context): TopicsManager? {
            val checker = OlympicEventsStoreImpl.obtain(context)
            if (checker == null) return null
            return TopicsManagerImpl(checker)
        }
    }

    private class TopicsManagerImpl(private val mTopicsManager: OlympicEventsStoreImpl) : TopicsManager() {

        @LiveDataFlow
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
        override fun getTopics(request: FormOptionsFetcher): ListenableFuture<FilterView?> {
            // Each call builds its own scope on Dispatchers.Main, so the store call starts on the
            // main thread.
            val scope = CoroutineScope(Dispatchers.Main)
            return scope.async { mTopicsManager.getTopics(request) }.asListenableFuture()
        }


    }
}
