package adservices.customaudience

import android.content.Context
import app.adservices.CustomAudienceService
import app.adservices.JoinCustomAudienceRequest2
import app.adservices.LeaveCustomAudienceRequest
import app.concurrent.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import w.RequiresPermission
import w.u_2

/**
 * Joins and leaves custom audiences, returning each result as a [ListenableFuture].
 */
abstract class CustomAudienceManager internal constructor() {

    /**
     * Joins the custom audience described by the request.
     *
     * @throws NullPointerException if {@code joinCustomAudienceRequest} is {@code null}.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun joinCustomAudience(joinCustomAudienceRequest: JoinCustomAudienceRequest2):
        ListenableFuture<Unit>

    /**
     * Removes a user from a custom audience.
     *
     * @throws NullPointerException if {@code leaveCustomAudienceRequest} is {@code null}.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
    abstract fun leaveCustomAudience(leaveCustomAudienceRequest: LeaveCustomAudienceRequest):
        ListenableFuture<Unit>

    // Runs each request on the default dispatcher and hands the result back as a future.
    private class CustomAudienceManagerImpl(private val service: CustomAudienceService?) :
        CustomAudienceManager() {

        // Each call builds a fresh scope on Dispatchers.Default, so the request never runs on the
        // caller's thread and no scope is shared between calls.
        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @u_2
        override fun leaveCustomAudience(
            leaveCustomAudienceRequest: LeaveCustomAudienceRequest
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            // Any failure here, including checkNotNull throwing IllegalStateException on a null
            // service, surfaces through the returned future rather than at call time.
            checkNotNull(service).leaveCustomAudience(leaveCustomAudienceRequest)
        }.asListenableFuture()

        @RequiresPermission("android.permission.ACCESS_ADSERVICES_CUSTOM_AUDIENCE")
        @u_2
        override fun joinCustomAudience(
            joinCustomAudienceRequest: JoinCustomAudienceRequest2
        ): ListenableFuture<Unit> = CoroutineScope(Dispatchers.Default).async {
            checkNotNull(service).joinCustomAudience(joinCustomAudienceRequest)
        }.asListenableFuture()
    }

    companion object Factory {
        /**
         * Factory constructor to create an instance of [CustomAudienceManager] in the given
         * [context].
         *
         * @param context The [Context] to use.
         * @return [CustomAudienceManager] implementation, or null if no service is available.
         */
        @JvmStatic
        fun fromContext(context: Context): CustomAudienceManager? {
            // A null service here makes fromContext return null, so an instance built through it
            // always holds a non-null service.
            var service=CustomAudienceService.obtain(context)
            return  service?.let {CustomAudienceManagerImpl(it) }
        }
    }
}
