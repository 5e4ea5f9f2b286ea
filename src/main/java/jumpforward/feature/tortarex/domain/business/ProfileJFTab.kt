/*
 * Declares a suspend call that applies the JF layout and returns a success flag with a message.
 */
package jumpforward.feature.tortarex.domain.business

interface ProfileJFTab {
    suspend fun applyMyJFLayout(): Pair<Boolean, String>
}
