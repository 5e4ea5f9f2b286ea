/*
 * Holds a month abbreviation and day text, both possibly null.
 */
package dordetra.viewmodel

data class EventDate(val monthAbbrStr: String?, val dayStr: String?)
