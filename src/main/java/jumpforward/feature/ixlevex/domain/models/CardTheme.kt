/*
 * Holds three optional strings: a value, a background color and a font color.
 */
package jumpforward.feature.ixlevex.domain.models

data class CardTheme(
    val Value: String? = null,
    val BackgroundColor: String? = null,
    val FontColor: String? = null
)
