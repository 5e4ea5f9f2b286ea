/*
 * Holds one contact entry: an owner's id, a type string and its value.
 */
package jumpforward.feature.tortarex.domain.data

data class ContactMethod(
    val contactId: Long,
    val type: String,
    val value: String
)
