/*
 * Always reports no requests and a null message list, with no network call.
 */
package jumpforward.feature.evaluationinbox.domain.business

import kotlin.Pair

class FinishedMessagesImpl : FinishedMessages {

    override suspend fun fetchFinishedMessages(): Pair<Boolean, List<String>?> {
        return Pair(false, null)
    }
}
