package app.swipe

import app.sports.SportsModels

/**
 * Listener for the swipe actions on a person row of the roster lists. The roster area, which
 * calls it, gives it its callbacks; the compliance feature's interface only passes it on.
 * A row swiped right to left offers three quick actions: call, text and e-mail the person.
 */
interface SwipeActionListener {
    /** The call action. */
    fun onRosterDetail(model: SportsModels.PersonBase)

    /** The text (SMS) action. */
    fun onRosterSelected(model: SportsModels.PersonBase)

    /** The e-mail action. */
    fun onRosterAction(model: SportsModels.PersonBase)
}
