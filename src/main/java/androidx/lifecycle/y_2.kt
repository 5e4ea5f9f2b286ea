/*
 * Combines the lifecycle callbacks of every activity into one process-wide Lifecycle held in w. It
 * counts started activities in c and resumed activities in e, and it sends ON_START, ON_RESUME,
 * ON_PAUSE or ON_STOP only when a count moves between zero and one. c(context) must run first,
 * because h creates the Handler that d and e use through !!. When the last activity pauses, the
 * pause and stop events wait A milliseconds in x, so switching between activities inside that
 * window sends no events.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ReportFragment.Companion.reportFragment
import app.annotation.DoNotInline
import app.annotation.RequiresApi
import app.annotation.VisibleForTesting
import app.base.EmptyActivityLifecycleCallbacks
import app.base.LifecycleProvider

class y_2 private constructor() : LifecycleProvider {

    private var c = 0
    private var e = 0
    private var v: Handler? = null
    /**
     * True after ON_PAUSE has been sent and before the first resume; k sends ON_STOP only while
     * this holds.
     */
    private var n = true
    /**
     * True until the first ON_START and again after each ON_STOP, so f sends ON_START only once
     * per stopped period.
     */
    private var s = true

    private val w = LifecycleRegistry(this)

    // Runs after the delay once no activity is resumed any more
    private val x = Runnable {
        j()
        k()
    }
    private val y = object : ReportFragment.a_2 {
        override fun s() {}

        override fun n() {
            f()
        }

        override fun r() {
            e()
        }
    }

    fun d() {
        e--
        if (e == 0) {
            // Example: going from activity A to B drops e from 1 to 0 here. B's resume then calls
            // e() within 700 ms, which cancels x, so neither pause nor stop is sent.
            v!!.postDelayed(x, A)
        }
    }

    fun e() {
        e++
        if (e == 1) {
            if (n) {
                w.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                n = false
            } else {
                v!!.removeCallbacks(x)
            }
        }
    }

    fun f() {
        c++
        if (c == 1 && s) {
            w.handleLifecycleEvent(Lifecycle.Event.ON_START)
            s = false
        }
    }

    /**
     * If the last activity stops while pause has not yet been sent, k does nothing here and x
     * later sends both events.
     */
    fun g() {
        c--
        k()
    }

    fun h(context: Context) {
        // The no-argument Handler binds to the Looper of the calling thread, so h must run on a
        // thread that has one.
        v = Handler()
        w.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(object : EmptyActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Below API 29, counts rise through the activity's ReportFragment, which calls y.
                if (Build.VERSION.SDK_INT < 29) {
                    activity.reportFragment.setProcessListener(y)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                g()
            }

            @RequiresApi(29)
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                a_2.a(activity,
                    object : EmptyActivityLifecycleCallbacks() {
                        override fun onActivityPostResumed(activity: Activity) {
                            e()
                        }

                        override fun onActivityPostStarted(activity: Activity) {
                            f()
                        }
                    }
                )
            }

            override fun onActivityPaused(activity: Activity) {
                d()
            }
        })
    }

    fun j() {
        if (e == 0) {
            n = true
            w.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun k() {
        if (c == 0 && n) {
            w.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            s = true
        }
    }

    override val lifecycle: Lifecycle
        get() = w

    @RequiresApi(29)
    object a_2 {
        @JvmStatic
        @DoNotInline
        fun a(activity: Activity, callback: Application.ActivityLifecycleCallbacks) {
            activity.registerActivityLifecycleCallbacks(callback)
        }
    }

    companion object {
        @VisibleForTesting
        const val A = 700L

        private val X = y_2()

        @JvmStatic
        fun a(): LifecycleProvider {
            return X
        }

        @JvmStatic
        fun c(context: Context) {
            X.h(context)
        }
    }
}
