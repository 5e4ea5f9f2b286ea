/*
 * Ties each phone kind to a camel-case key string, and fromString turns such a key back into the
 * matching enum constant.
 */
package jumpforward.feature.tortarex.data.entity

import java.util.Locale

enum class FamilyMemberPhoneType(private val value: String) {
    HOME("homePhone"),
    MOBILE("mobilePhone"),
    WORK("workPhone");

    fun getValue(): String {
        return value
    }

    companion object {
        // Case-insensitive lookup by value; null when nothing matches
        fun fromString(value: String): FamilyMemberPhoneType? {
            // Both sides are lowercased with Locale.ROOT, so "HOMEPHONE" resolves to HOME whatever
            // the device locale is.
            return values().find {
                it.getValue().lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT)
            }
        }
    }
}
