/*
 * Immutable record linking a contact id to one method's type and value strings.
 */
package tortarex.model

data class ContactMethod(val contactId: Long, val type: String, val value: String)
