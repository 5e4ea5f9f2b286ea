/*
 * Runs a block while the shared analytics instance is swapped for the given one, holding the
 * shared lock throughout and restoring the previous instance even if the block throws.
 */
package app.analytics3

import analytics.AnalyticsInstance
import com.google.firebase.analytics.FirebaseAnalytics

internal fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    synchronized(lock = AnalyticsInstance.lock) {
        val previousAnalytics = AnalyticsInstance.analytics
        AnalyticsInstance.analytics = analytics
        try {
            block()
        } finally {
            AnalyticsInstance.analytics = previousAnalytics
        }
    }
}
