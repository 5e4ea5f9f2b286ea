/*
 * A singleton that holds a shared Questionnaire slot and a counter that hands out guest IDs.
 */
package jumpforward.feature.dordetra.domain.interactors

import jumpforward.feature.dordetra.domain.models.Questionnaire

object GuestsCoordinator {

    const val IdMyself: Long = 0L

    var guestQuestionsForProcessing: Questionnaire? = null

    private var guestId: Long = 1000L

    /**
     * Returns the counter before incrementing it, so the first call gives 1000 and the next gives
     * 1001.
     */
    fun newGuestId(): Long {
        val res = guestId
        guestId += 1
        return res
    }
}
