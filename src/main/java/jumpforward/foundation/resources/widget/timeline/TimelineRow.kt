/*
 * Holds one timeline entry's label and timestamp text, both mutable.
 */
package jumpforward.foundation.resources.widget.timeline

class TimelineRow(var label: String, var timestamp: String) {
}
