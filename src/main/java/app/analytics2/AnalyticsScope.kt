package app.analytics2

import app.analytics.getInstance
import app.analytics.getLock
import app.analytics.setInstance
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The lock spans the whole block, so concurrent callers run one at a time and never interleave
 * swaps.
 */
public fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    // Swaps in the given analytics instance while the block runs, then restores the previous one.
    synchronized(getLock()) {
        val previousAnalytics: FirebaseAnalytics = getInstance()
        setInstance(analytics)
        try {
            block()
        } finally {
            setInstance(previousAnalytics)
        }
    }
}
