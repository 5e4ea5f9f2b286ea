/*
 * Client settings: timeout 30000 and caching off by default.
 */
package jumpforward.foundation.network.helper

data class HttpConfiguration(
    val timeout: Int = 30000,
    val noCache: Boolean = true
)
