/*
 * A value and display-text pair; either one may be null.
 */
package jumpforward.feature.tortarex.data.entity

data class ValueTextOption(
    val value: String?,
    val text: String?
)
