/*
 * Names two email kinds, each tied to a key string.
 */
package jumpforward.feature.tortarex.data.entity

import java.util.Locale

enum class FamilyMemberEmailType(val value: String) {
    PERSONAL("emailAddress"),
    WORK("employerEmailAddress");

    companion object {
        fun fromString(value: String): FamilyMemberEmailType? {
            // Case-insensitive root-locale match, so "EMAILADDRESS" yields PERSONAL; unmatched
            // text yields null.
            return values().firstOrNull { it.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) }
        }
    }
}
