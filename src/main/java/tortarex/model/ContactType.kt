/*
 * Lists contact kinds with their display labels and looks a kind up by its label.
 */
package tortarex.model

enum class ContactType(val label: String) {
    CONTACT("Contact"),
    EVALUATION("Evaluation"),
    CALL("Phone call"),
    EMAIL("Email"),
    Text("Text");

    companion object {
        /**
         * A null or unmatched label returns null.
         */
        fun fromLabel(label: String?): ContactType? =
            ContactType.values().find { it.label == label }
    }
}
