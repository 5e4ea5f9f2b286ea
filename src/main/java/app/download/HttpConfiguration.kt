/*
 * Timeout defaults to 60 * 1000 = 60000; noCache defaults to true.
 */
package app.download

data class HttpConfiguration(
    val timeout: Int = 60 * 1000,
    val noCache: Boolean = true
)
