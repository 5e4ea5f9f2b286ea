package jumpforward.feature.dordetra.domain.interactors

/**
 * Each call reports whether the previous step succeeded, so implementations can stop or proceed.
 */
interface ContinuousAction {

    /**
     * Sequentially continues to run this action.
     */
    fun continueToRunAction(priorActionSuccess: Boolean)
}
