/*
 * Holds two lists of ValueTextOption entries, Directions and TextWith, and either list may be
 * null.
 */
package jumpforward.feature.tortarex.data.entity

data class TextOption(
    val Directions: List<ValueTextOption>?,
    val TextWith: List<ValueTextOption>?
)
