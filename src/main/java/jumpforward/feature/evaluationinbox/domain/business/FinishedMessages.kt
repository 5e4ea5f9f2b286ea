package jumpforward.feature.evaluationinbox.domain.business

import kotlin.Pair

/**
 * A null list is allowed alongside the flag.
 */
interface FinishedMessages {

    /**
     * Fetch all finished messages.
     * @return the first item indicates whether there are any requests. The second is the list of messages.
     */
    suspend fun fetchFinishedMessages(): Pair<Boolean, List<String>?>
}
