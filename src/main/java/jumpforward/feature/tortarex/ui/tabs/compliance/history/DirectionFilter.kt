/*
 * Maps the string codes "0" to "2" to directions, falling back to All for any unknown code.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance.history

enum class DirectionFilter(var value: String) {
    All("0"),
    Outbound("1"),
    Inbound("2");

    companion object {
        fun fromValue(value: String): DirectionFilter {
            return entries.firstOrNull { it.value == value } ?: All
        }
    }
}
