/*
 * Holds a month abbreviation and a day string; either may be null.
 */
package jumpforward.feature.dordetra.framework.viewmodels

data class EventDate(
    val monthAbbrStr: String?,
    val dayStr: String?
)
