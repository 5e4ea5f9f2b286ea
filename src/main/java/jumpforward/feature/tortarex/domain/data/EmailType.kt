/*
 * Maps email types between numeric ids and display labels, and each lookup returns null when no
 * entry matches.
 */
package jumpforward.feature.tortarex.domain.data

enum class EmailType(val id: Int, val label: String) {
    PERSONAL(1, "Personal"),
    HOME(2, "Home"),
    BUSINESS(3, "Business"),
    OFFICE(4, "Office"),
    SCHOOL(5, "School");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "personal" returns null.
         */
        fun findId(label: String): Int? {
            val type = values().find { it.label ==  label }
            return type?.id
        }

        fun findLabel(id: Int): String? {
            val type = values().find { it.id == id }
            return type?.label
        }
    }
}
