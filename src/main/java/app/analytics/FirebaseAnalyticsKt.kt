/*
 * Lazily creates one shared FirebaseAnalytics behind an extension property and adds two deprecated
 * helpers that fill a parameter object through a caller lambda.
 */
package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics

@Volatile
internal var instance: FirebaseAnalytics? = null
internal val lock = Any()

val fj.b_2.analytics: FirebaseAnalytics
    get() {
        if (instance == null) {
            // Double-checked locking: the second check under the lock stops two racing threads
            // from each calling getInstance. Volatile makes the stored value visible to the
            // unlocked first check.
            synchronized(lock) {
                if (instance == null) instance = FirebaseAnalytics.getInstance(fj.c_2.c(fj.b_2.a).n())
            }
        }
        return instance!!
    }

@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
fun FirebaseAnalytics.logEvent(name: String, block: c_2.() -> Unit) {
    val params = c_2()
    block(params)
    c(name, params.a())
}

@Deprecated("Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.")
fun FirebaseAnalytics.setDefaultEventParameters(block: b_2.() -> Unit) {
    val parameters = b_2()
    block(parameters)
    f(parameters.a())
}
