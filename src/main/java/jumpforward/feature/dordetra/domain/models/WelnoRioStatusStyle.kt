/*
 * Bundles three Int values for a status's icon, colour and background.
 */
package jumpforward.feature.dordetra.domain.models

data class WelnoRioStatusStyle(
    val iconName: Int,
    val colorRes: Int,
    val bgRes: Int
)
