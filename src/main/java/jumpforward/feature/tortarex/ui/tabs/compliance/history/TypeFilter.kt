/*
 * Maps the string codes "0" to "3" to log types, falling back to OfficialUnofficial for unknown
 * codes.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance.history

enum class TypeFilter(var value: String) {
    OfficialUnofficial("0"),
    Official("1"),
    Unofficial("2"),
    Violation("3");

    companion object {
        fun fromValue(value: String): TypeFilter {
            return entries.firstOrNull { it.value == value } ?: OfficialUnofficial
        }
    }
}
