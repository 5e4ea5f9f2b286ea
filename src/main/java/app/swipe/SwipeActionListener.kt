package app.swipe

/**
 * Listener for the swipe actions on a person row of the roster lists. The roster area, which
 * calls it, gives it its callbacks; the compliance feature's interface only passes it on.
 */
interface SwipeActionListener
