/*
 * Maps phone types between numeric ids and display labels, and each lookup returns null when no
 * entry matches.
 */
package jumpforward.feature.tortarex.domain.data

enum class PhoneType(val id: Int, val label: String) {
    HOME(1, "Home"),
    BUSINESS(2, "Business"),
    MOBILE(3, "Mobile"),
    PAGER(4, "Pager"),
    FAX(5, "FAX"),
    EVENING(6, "Evening"),
    /**
     * The ids skip 7, so findLabel(7) returns null.
     */
    GENERAL(8, "General"),
    MAIN(9, "Main"),
    OFFICE(10, "Office");

    companion object {
        /**
         * Matching is exact, so "Fax" returns null because the stored label is "FAX".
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
