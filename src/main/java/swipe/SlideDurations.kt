package swipe

import app.roster.contact.RosterAdapter

/**
 * The row slide timing that the roster adapter reads from the resources: how long a row's panels
 * take to slide, and how far a selected row's content stays moved aside (its selection bar).
 */
object SlideDurations {
    fun duration(): Long = RosterAdapter.timing.rowAnimateTime

    fun offset(): Float = RosterAdapter.timing.selectedBarWidth
}
